// Stands in for FML's list of loaded mods; the host sets it from its launch setting.
package net.neoforged.fml;

import java.util.List;

public record ModList(List<String> mods) {
	private static ModList current = new ModList(List.of());

	public static ModList get() {
		return current;
	}

	public static void set(List<String> mods) {
		current = new ModList(List.copyOf(mods));
	}

	public boolean isLoaded(String modId) {
		return mods.contains(modId);
	}
}
