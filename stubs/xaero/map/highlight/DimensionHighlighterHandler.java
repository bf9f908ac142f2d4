// Stands in for Xaero's World Map highlight handler of one dimension: region hashes cached from the highlighters.
package xaero.map.highlight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class DimensionHighlighterHandler {
	private final ResourceKey<Level> dimension;
	private final HighlighterRegistry registry;
	private final Map<Long, Integer> hashes = new HashMap<>();

	public DimensionHighlighterHandler(ResourceKey<Level> dimension, HighlighterRegistry registry) {
		this.dimension = dimension;
		this.registry = registry;
	}

	public int getRegionHash(int regionX, int regionZ) {
		return hashes.computeIfAbsent(ChunkPos.asLong(regionX, regionZ), key -> registry.getHighlighters().stream()
				.mapToInt(highlighter -> highlighter.calculateRegionHash(dimension, regionX, regionZ))
				.reduce(0, (hash, next) -> hash * 31 + next));
	}

	public boolean regionHasHighlights(int regionX, int regionZ) {
		return registry.getHighlighters().stream().anyMatch(highlighter -> highlighter.regionHasHighlights(dimension, regionX, regionZ));
	}

	public int[] getChunkHighlitColor(int chunkX, int chunkZ) {
		for (ChunkHighlighter highlighter : registry.getHighlighters()) {
			int[] colors = highlighter.getChunkHighlitColor(dimension, chunkX, chunkZ);
			if (colors != null) {
				return colors.clone();
			}
		}
		return null;
	}

	public List<Component> getTooltips(int chunkX, int chunkZ, boolean blunt) {
		List<Component> tooltips = new ArrayList<>();
		for (ChunkHighlighter highlighter : registry.getHighlighters()) {
			if (highlighter.chunkIsHighlit(dimension, chunkX, chunkZ)) {
				tooltips.add(blunt ? highlighter.getChunkHighlightBluntTooltip(dimension, chunkX, chunkZ)
						: highlighter.getChunkHighlightSubtleTooltip(dimension, chunkX, chunkZ));
			}
		}
		return tooltips;
	}

	public void clearCachedHash(int regionX, int regionZ) {
		hashes.remove(ChunkPos.asLong(regionX, regionZ));
	}

	public void clearCachedHashes() {
		hashes.clear();
	}
}
