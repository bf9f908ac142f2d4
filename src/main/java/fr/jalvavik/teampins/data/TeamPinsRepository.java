/*
 * Stores each team's pins as a list of compound tags under one key in the team's extra data. Each
 * change reads the pins through list, edits a copy and rewrites the whole list through write,
 * which marks the team dirty so it gets saved.
 */
package fr.jalvavik.teampins.data;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;

public final class TeamPinsRepository {
	private static final String DATA_KEY = "teampins:pins";
	public static final int MAX_PINS_PER_TEAM = 512;

	private TeamPinsRepository() {
	}

	public static List<TeamPin> list(Team team) {
		ListTag stored = team.getExtraData().getList(DATA_KEY, Tag.TAG_COMPOUND);
		List<TeamPin> pins = new ArrayList<>(stored.size());
		for (Tag entry : stored) {
			if (entry instanceof CompoundTag compound) {
				// Entries that fail TeamPin.load are skipped here, so the next write drops them
				// from storage.
				TeamPin.load(compound).ifPresent(pins::add);
			}
		}
		// Ordering by createdAt and then id keeps the order stable when two pins share a
		// millisecond.
		pins.sort(Comparator.comparingLong(TeamPin::createdAt).thenComparing(TeamPin::id));
		return List.copyOf(pins);
	}

	public static boolean add(Team team, TeamPin pin) {
		List<TeamPin> pins = new ArrayList<>(list(team));
		// Both the 512 cap and an id already in the list reject the pin without writing anything.
		if (pins.size() >= MAX_PINS_PER_TEAM || pins.stream().anyMatch(existing -> existing.id().equals(pin.id()))) {
			return false;
		}

		pins.add(pin);
		write(team, pins);
		return true;
	}

	public static boolean remove(Team team, UUID id) {
		List<TeamPin> pins = new ArrayList<>(list(team));
		boolean removed = pins.removeIf(pin -> pin.id().equals(id));
		if (removed) {
			write(team, pins);
		}
		return removed;
	}

	public static int clear(Team team) {
		int count = list(team).size();
		if (count > 0) {
			// Clearing a team that is already empty skips the write, so the team is not marked
			// dirty.
			write(team, List.of());
		}
		return count;
	}

	private static void write(Team team, List<TeamPin> pins) {
		ListTag list = new ListTag();
		pins.stream()
				.sorted(Comparator.comparingLong(TeamPin::createdAt).thenComparing(TeamPin::id))
				.map(TeamPin::save)
				.forEach(list::add);
		team.getExtraData().put(DATA_KEY, list);
		team.markDirty();
	}
}
