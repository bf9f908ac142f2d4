// Stands in for FTB Chunks' client: its claim-manager key and the claim updates it receives from the server.
package dev.ftb.mods.ftbchunks.client;

import dev.ftb.mods.ftbchunks.data.ChunkSyncInfo;

import java.util.Collection;
import java.util.UUID;

import net.minecraft.client.KeyMapping;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class FTBChunksClient {
	public static final FTBChunksClient INSTANCE = new FTBChunksClient();
	public KeyMapping openClaimManagerKey = new KeyMapping("key.ftbchunks.claim_manager", 71);

	public static boolean doesKeybindMatch(KeyMapping key, int keyCode, int scanCode, int modifiers) {
		return key.key() == keyCode;
	}

	public void updateChunksFromServer(ResourceKey<Level> dimension, UUID teamId, Collection<ChunkSyncInfo> updates) {
		System.out.println("[FTB Chunks] " + updates.size() + " chunk update(s) for team " + teamId + " in " + dimension);
	}
}
