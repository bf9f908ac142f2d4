// Stands in for Minecraft's list NBT tag: tags of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListTag implements Tag, Iterable<Tag> {
	private final List<Tag> tags = new ArrayList<>();

	public boolean add(Tag tag) {
		return tags.add(tag);
	}

	public int size() {
		return tags.size();
	}

	public byte elementType() {
		return tags.isEmpty() ? 0 : tags.get(0).getId();
	}

	@Override
	public Iterator<Tag> iterator() {
		return tags.iterator();
	}

	@Override
	public byte getId() {
		return TAG_LIST;
	}

	@Override
	public void write(DataOutput output) throws IOException {
		output.writeByte(elementType());
		output.writeInt(tags.size());
		for (Tag tag : tags) {
			tag.write(output);
		}
	}

	public static ListTag read(DataInput input) throws IOException {
		byte type = input.readByte();
		ListTag list = new ListTag();
		// Unlike the game's reader, no size accounting or depth limit bounds the count read here.
		for (int count = input.readInt(); count > 0; count--) {
			list.add(Tag.read(type, input));
		}
		return list;
	}
}
