// Stands in for FTB Chunks' claim update: a chunk, whether it is claimed, and its dates relative to when it was sent.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftbchunks.client.map.MapChunk;

import java.util.Date;

public record ChunkSyncInfo(int x, int z, boolean claimed, long claimedAgo, long forceLoadedAgo, long forceLoadExpiresIn) {
	public MapChunk.DateInfo getDateInfo(boolean isClaimed, long now) {
		if (!isClaimed) {
			return new MapChunk.DateInfo(null, null, null);
		}
		return new MapChunk.DateInfo(new Date(now - claimedAgo), forceLoadedAgo < 0 ? null : new Date(now - forceLoadedAgo),
				forceLoadExpiresIn <= 0 ? null : new Date(now + forceLoadExpiresIn));
	}
}
