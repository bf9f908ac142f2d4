// Stands in for JourneyMap's polygon helper: a plain square outline per chunk, in block coordinates.
package journeymap.api.v2.client.util;

import java.util.Collection;
import java.util.List;

import journeymap.api.v2.client.model.MapPolygon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public final class PolygonHelper {
	private PolygonHelper() {}

	public static List<MapPolygon> createChunksPolygon(Collection<ChunkPos> chunks, int y) {
		return chunks.stream().map(chunk -> new MapPolygon(List.of(new BlockPos(chunk.x() * 16, y, chunk.z() * 16),
				new BlockPos(chunk.x() * 16 + 16, y, chunk.z() * 16), new BlockPos(chunk.x() * 16 + 16, y, chunk.z() * 16 + 16),
				new BlockPos(chunk.x() * 16, y, chunk.z() * 16 + 16)))).toList();
	}
}
