// Stands in for Minecraft's compound NBT tag: named typed values.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public void put(String key, Tag tag) {
		tags.put(key, tag);
	}

	public void putString(String key, String value) {
		put(key, new Value(TAG_STRING, value));
	}

	public void putInt(String key, int value) {
		put(key, new Value(TAG_INT, value));
	}

	public void putLong(String key, long value) {
		put(key, new Value(TAG_LONG, value));
	}

	public void putUUID(String key, UUID id) {
		long most = id.getMostSignificantBits();
		long least = id.getLeastSignificantBits();
		put(key, new Value(TAG_INT_ARRAY, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
	}

	/**
	 * Only the exact id matches here, while Minecraft also accepts 99 for any numeric tag, which
	 * gives false here.
	 */
	public boolean contains(String key, int type) {
		return tags.containsKey(key) && tags.get(key).getId() == type;
	}

	public boolean hasUUID(String key) {
		return tags.get(key) instanceof Value value && value.value() instanceof int[] ints && ints.length == 4;
	}

	public UUID getUUID(String key) {
		int[] ints = (int[]) ((Value) tags.get(key)).value();
		return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
	}

	public String getString(String key) {
		return get(key, String.class, "");
	}

	/**
	 * A long or other numeric tag stored under the key gives 0 here, while Minecraft converts any
	 * numeric tag to an int.
	 */
	public int getInt(String key) {
		return get(key, Integer.class, 0);
	}

	public long getLong(String key) {
		return get(key, Long.class, 0L);
	}

	public ListTag getList(String key, int type) {
		return tags.get(key) instanceof ListTag list && (list.size() == 0 || list.elementType() == type) ? list : new ListTag();
	}

	private <T> T get(String key, Class<T> type, T fallback) {
		return tags.get(key) instanceof Value value && type.isInstance(value.value()) ? type.cast(value.value()) : fallback;
	}

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			output.writeByte(entry.getValue().getId());
			output.writeUTF(entry.getKey());
			entry.getValue().write(output);
		}
		output.writeByte(0);
	}

	public static CompoundTag read(DataInput input) throws IOException {
		CompoundTag tag = new CompoundTag();
		for (byte id = input.readByte(); id != 0; id = input.readByte()) {
			String key = input.readUTF();
			tag.put(key, Tag.read(id, input));
		}
		return tag;
	}
}
