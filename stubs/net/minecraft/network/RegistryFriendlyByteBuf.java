// Stands in for Minecraft's packet buffer: real bytes in the game's wire format.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;

/**
 * Writes past the fixed 2 MiB throw BufferOverflowException here, while Minecraft's buffer grows
 * as needed.
 */
public class RegistryFriendlyByteBuf {
	// Room for the largest packet the game sends.
	private final ByteBuffer buffer = ByteBuffer.allocate(1 << 21);
	private int readerIndex;

	private void put(int value) {
		buffer.put((byte) value);
	}

	// Where the next count bytes to read start.
	private int take(int count) {
		if (readerIndex + count > buffer.position()) {
			throw new IndexOutOfBoundsException("Read past the end of the packet");
		}
		readerIndex += count;
		return readerIndex - count;
	}

	private int get() {
		return buffer.get(take(1)) & 0xFF;
	}

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			put(value & 0x7F | 0x80);
			value >>>= 7;
		}
		put(value);
	}

	public int readVarInt() {
		int value = 0;
		int shift = 0;
		int current;
		do {
			current = get();
			value |= (current & 0x7F) << shift;
			shift += 7;
			if (shift > 35) {
				throw new IllegalArgumentException("VarInt too big");
			}
		} while ((current & 0x80) != 0);
		return value;
	}

	public void writeInt(int value) {
		buffer.putInt(value);
	}

	public int readInt() {
		return buffer.getInt(take(4));
	}

	public void writeLong(long value) {
		buffer.putLong(value);
	}

	public long readLong() {
		return buffer.getLong(take(8));
	}

	public void writeBoolean(boolean value) {
		put(value ? 1 : 0);
	}

	public boolean readBoolean() {
		return get() != 0;
	}

	public void writeUUID(UUID id) {
		writeLong(id.getMostSignificantBits());
		writeLong(id.getLeastSignificantBits());
	}

	public UUID readUUID() {
		return new UUID(readLong(), readLong());
	}

	public void writeUtf(String text, int maxLength) {
		if (text.length() > maxLength) {
			throw new IllegalArgumentException("String too big (was " + text.length() + " characters, max " + maxLength + ")");
		}
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		writeVarInt(bytes.length);
		buffer.put(bytes);
	}

	public String readUtf(int maxLength) {
		int length = readVarInt();
		if (length < 0 || length > maxLength * 3) {
			throw new IllegalArgumentException("Bad encoded string length " + length + " (max " + maxLength * 3 + ")");
		}
		String text = new String(buffer.array(), take(length), length, StandardCharsets.UTF_8);
		if (text.length() > maxLength) {
			throw new IllegalArgumentException("The received string length is longer than maximum allowed (" + text.length() + " > " + maxLength + ")");
		}
		return text;
	}

	public void writeResourceLocation(ResourceLocation location) {
		writeUtf(location.toString(), 32767);
	}

	public ResourceLocation readResourceLocation() {
		String text = readUtf(32767);
		ResourceLocation location = ResourceLocation.tryParse(text);
		if (location == null) {
			throw new IllegalArgumentException("Not a valid resource location: " + text);
		}
		return location;
	}

	public void writeBlockPos(BlockPos position) {
		writeLong(position.asLong());
	}

	public BlockPos readBlockPos() {
		return BlockPos.of(readLong());
	}
}
