// Stands in for FTB Chunks' server claim manager: claims, unclaims and force-loads, sent on to the local client.
package dev.ftb.mods.ftbchunks.data;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public final class ClaimedChunks {
	private static final Map<ResourceKey<Level>, Map<Long, Claim>> CLAIMS = new HashMap<>();

	private ClaimedChunks() {}

	public static void claim(ResourceKey<Level> dimension, UUID teamId, int x, int z, boolean forceLoad) {
		Map<Long, Claim> claims = CLAIMS.computeIfAbsent(dimension, key -> new HashMap<>());
		long now = System.currentTimeMillis();
		Claim claim = claims.get(ChunkPos.asLong(x, z));
		if (claim != null && !claim.teamId().equals(teamId)) {
			System.out.println("[FTB Chunks] chunk " + x + " " + z + " is already claimed by another team");
			return;
		}
		if (claim == null) {
			claim = new Claim(teamId, now, -1L);
		}
		if (forceLoad && claim.forceLoadedAt() < 0) {
			claim = new Claim(teamId, claim.claimedAt(), now);
		}
		claims.put(ChunkPos.asLong(x, z), claim);
		send(dimension, teamId, x, z, claim);
	}

	public static void unclaim(ResourceKey<Level> dimension, int x, int z) {
		Claim old = CLAIMS.getOrDefault(dimension, Map.of()).remove(ChunkPos.asLong(x, z));
		if (old != null) {
			send(dimension, old.teamId(), x, z, null);
		}
	}

	// What the server sends a player when they log in: every claim.
	public static void sendAll() {
		CLAIMS.forEach((dimension, claims) -> claims.forEach((position, claim) ->
				send(dimension, claim.teamId(), ChunkPos.getX(position), ChunkPos.getZ(position), claim)));
	}

	private static void send(ResourceKey<Level> dimension, UUID teamId, int x, int z, Claim claim) {
		if (Minecraft.getInstance().player == null) {
			return;
		}
		long now = System.currentTimeMillis();
		// FTB Chunks can send a force-load expiry, while this stub always sends 0. As a result,
		// getDateInfo never gives an expiry date.
		FTBChunksClient.INSTANCE.updateChunksFromServer(dimension, teamId, List.of(claim == null
				? new ChunkSyncInfo(x, z, false, 0L, -1L, 0L)
				: new ChunkSyncInfo(x, z, true, now - claim.claimedAt(), claim.forceLoadedAt() < 0 ? -1L : now - claim.forceLoadedAt(), 0L)));
	}

	private record Claim(UUID teamId, long claimedAt, long forceLoadedAt) {
	}
}
