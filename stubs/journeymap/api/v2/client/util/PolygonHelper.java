// Stands in for JourneyMap's polygon helper: the outlines of a set of chunks, in block coordinates.
package journeymap.api.v2.client.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import journeymap.api.v2.client.model.MapPolygon;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;

public final class PolygonHelper {
	private PolygonHelper() {}

	public static List<MapPolygon> createChunksPolygon(Collection<ChunkPos> chunks, int y) {
		Set<ChunkPos> claimed = Set.copyOf(chunks);
		Map<BlockPos, Deque<BlockPos>> edges = new LinkedHashMap<>();
		for (ChunkPos chunk : chunks) {
			int x = chunk.x() * 16;
			int z = chunk.z() * 16;
			// Clockwise edges wherever the neighbour is not in the set.
			if (!claimed.contains(new ChunkPos(chunk.x(), chunk.z() - 1))) {
				edge(edges, x, z, x + 16, z, y);
			}
			if (!claimed.contains(new ChunkPos(chunk.x() + 1, chunk.z()))) {
				edge(edges, x + 16, z, x + 16, z + 16, y);
			}
			if (!claimed.contains(new ChunkPos(chunk.x(), chunk.z() + 1))) {
				edge(edges, x + 16, z + 16, x, z + 16, y);
			}
			if (!claimed.contains(new ChunkPos(chunk.x() - 1, chunk.z()))) {
				edge(edges, x, z + 16, x, z, y);
			}
		}
		List<MapPolygon> polygons = new ArrayList<>();
		while (!edges.isEmpty()) {
			BlockPos start = edges.keySet().iterator().next();
			List<BlockPos> points = new ArrayList<>();
			for (BlockPos point = start; points.isEmpty() || !point.equals(start); point = next(edges, point)) {
				points.add(point);
			}
			polygons.add(new MapPolygon(points));
		}
		return polygons;
	}

	private static void edge(Map<BlockPos, Deque<BlockPos>> edges, int fromX, int fromZ, int toX, int toZ, int y) {
		edges.computeIfAbsent(new BlockPos(fromX, y, fromZ), key -> new ArrayDeque<>()).add(new BlockPos(toX, y, toZ));
	}

	private static BlockPos next(Map<BlockPos, Deque<BlockPos>> edges, BlockPos point) {
		Deque<BlockPos> targets = edges.get(point);
		BlockPos next = targets.poll();
		if (targets.isEmpty()) {
			edges.remove(point);
		}
		return next;
	}
}
