// Stands in for Xaero's World Map chunk highlighter: what a mod extends to colour chunks and give their tooltips.
package xaero.map.highlight;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public abstract class ChunkHighlighter {
	// Fill, then the top, right, bottom and left edge colours.
	protected final int[] resultStore = new int[5];
	protected ChunkHighlighter(boolean coversWholeChunk) {
	}

	public abstract boolean regionHasHighlights(ResourceKey<Level> dimension, int regionX, int regionZ);

	public abstract boolean chunkIsHighlit(ResourceKey<Level> dimension, int chunkX, int chunkZ);

	protected abstract int[] getColors(ResourceKey<Level> dimension, int chunkX, int chunkZ);

	public abstract int calculateRegionHash(ResourceKey<Level> dimension, int regionX, int regionZ);

	public abstract Component getChunkHighlightSubtleTooltip(ResourceKey<Level> dimension, int chunkX, int chunkZ);

	public abstract Component getChunkHighlightBluntTooltip(ResourceKey<Level> dimension, int chunkX, int chunkZ);

	public abstract void addMinimapBlockHighlightTooltips(List<Component> tooltips, ResourceKey<Level> dimension, int blockX, int blockZ, int width);

	public int[] getChunkHighlitColor(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
		return chunkIsHighlit(dimension, chunkX, chunkZ) ? getColors(dimension, chunkX, chunkZ) : null;
	}
}
