/*
 * Hooks the start of FTB Chunks' client handling of server chunk updates so that claim changes
 * reach this mod's caches at once. The updates go into ClientClaimStore with the current time. The
 * JourneyMap layer is then flagged dirty, and Xaero is given the set of regions the store reports
 * as changed.
 */
package fr.jalvavik.teampins.mixin;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import dev.ftb.mods.ftbchunks.data.ChunkSyncInfo;

import fr.jalvavik.teampins.client.ClientClaimStore;
import fr.jalvavik.teampins.client.JourneyMapClaims;
import fr.jalvavik.teampins.client.XaeroClaims;

import java.util.Collection;
import java.util.Set;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = FTBChunksClient.class, remap = false)
public abstract class FtbBulkChunkUpdateMixin {
	/**
	 * The hook runs at HEAD and does not cancel, so FTB Chunks' own handling still runs
	 * afterwards.
	 */
	@Inject(
			method = "updateChunksFromServer",
			at = @At("HEAD"),
			remap = false)
	private void teampins$receiveClaimsImmediately(
			ResourceKey<Level> dimension,
			UUID teamId,
			Collection<ChunkSyncInfo> updates,
			CallbackInfo callback) {
		Set<ClientClaimStore.RegionKey> changed = ClientClaimStore.applyBulk(dimension, teamId, updates,
				System.currentTimeMillis());
		JourneyMapClaims.markDirty();
		XaeroClaims.invalidate(changed);
	}
}
