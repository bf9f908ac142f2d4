// Stands in for Xaero's World Map world: one map dimension per dimension seen.
package xaero.map.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.map.highlight.DimensionHighlighterHandler;
import xaero.map.highlight.HighlighterRegistry;

public class MapWorld {
	private final Map<ResourceKey<Level>, MapDimension> dimensions = new HashMap<>();
	private final HighlighterRegistry registry;

	public MapWorld(HighlighterRegistry registry) {
		this.registry = registry;
	}

	public MapDimension getDimension(ResourceKey<Level> dimension) {
		return dimensions.computeIfAbsent(dimension, key -> new MapDimension(new DimensionHighlighterHandler(key, registry)));
	}

	public void clearAllCachedHighlightHashes() {
		dimensions.values().forEach(dimension -> dimension.getHighlightHandler().clearCachedHashes());
	}
}
