// Stands in for Minecraft's NBT tag: typed values with the game's tag ids, written and read as bytes.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	byte TAG_INT = 3;
	byte TAG_LONG = 4;
	byte TAG_STRING = 8;
	byte TAG_LIST = 9;
	byte TAG_COMPOUND = 10;
	byte TAG_INT_ARRAY = 11;

	byte getId();

	void write(DataOutput output) throws IOException;

	static Tag read(byte id, DataInput input) throws IOException {
		return switch (id) {
			case TAG_INT -> new Value(id, input.readInt());
			case TAG_LONG -> new Value(id, input.readLong());
			case TAG_STRING -> new Value(id, input.readUTF());
			case TAG_INT_ARRAY -> {
				int[] values = new int[input.readInt()];
				for (int index = 0; index < values.length; index++) {
					values[index] = input.readInt();
				}
				yield new Value(id, values);
			}
			case TAG_LIST -> ListTag.read(input);
			case TAG_COMPOUND -> CompoundTag.read(input);
			// Byte, short, float, double, byte array and long array ids throw here, though
			// Minecraft reads all of them.
			default -> throw new IOException("Unknown tag id " + id);
		};
	}

	record Value(byte id, Object value) implements Tag {
		@Override
		public byte getId() {
			return id;
		}

		@Override
		public void write(DataOutput output) throws IOException {
			if (value instanceof Integer number) {
				output.writeInt(number);
			} else if (value instanceof Long number) {
				output.writeLong(number);
			} else if (value instanceof String text) {
				output.writeUTF(text);
			} else {
				int[] values = (int[]) value;
				output.writeInt(values.length);
				for (int number : values) {
					output.writeInt(number);
				}
			}
		}
	}
}
