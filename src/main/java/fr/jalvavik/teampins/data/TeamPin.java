/*
 * Immutable pin holding a name, dimension, block position, RGB color, creator and creation time.
 * create builds a new pin with a random id and the current time, save writes it to a compound tag,
 * and load reads one back, returning empty for entries it cannot use.
 */
package fr.jalvavik.teampins.data;

import java.time.Instant;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public record TeamPin(
		UUID id,
		String name,
		ResourceLocation dimension,
		BlockPos position,
		int color,
		UUID creator,
		long createdAt) {
	public static TeamPin create(String name, ResourceLocation dimension, BlockPos position, int color, UUID creator) {
		return new TeamPin(
				UUID.randomUUID(),
				PinNames.normalize(name),
				dimension,
				position.immutable(),
				color & 0x00FFFFFF,
				creator,
				Instant.now().toEpochMilli());
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putUUID("id", id);
		tag.putString("name", name);
		tag.putString("dimension", dimension.toString());
		// The position is packed into one long by BlockPos.asLong, and BlockPos.of in load unpacks
		// it.
		tag.putLong("position", position.asLong());
		tag.putInt("color", color);
		tag.putUUID("creator", creator);
		tag.putLong("created_at", createdAt);
		return tag;
	}

	public static Optional<TeamPin> load(CompoundTag tag) {
		if (!tag.hasUUID("id") || !tag.hasUUID("creator") || !tag.contains("name", Tag.TAG_STRING)
				|| !tag.contains("dimension", Tag.TAG_STRING) || !tag.contains("position", Tag.TAG_LONG)) {
			return Optional.empty();
		}

		String normalizedName = PinNames.normalize(tag.getString("name"));
		ResourceLocation parsedDimension = ResourceLocation.tryParse(tag.getString("dimension"));
		// A name that normalizes to blank, or a dimension that is not a valid resource location,
		// drops the whole entry.
		if (normalizedName.isBlank() || parsedDimension == null) {
			return Optional.empty();
		}

		return Optional.of(new TeamPin(
				tag.getUUID("id"),
				normalizedName,
				parsedDimension,
				BlockPos.of(tag.getLong("position")),
				tag.getInt("color") & 0x00FFFFFF,
				tag.getUUID("creator"),
				Math.max(0L, tag.getLong("created_at"))));
	}
}
