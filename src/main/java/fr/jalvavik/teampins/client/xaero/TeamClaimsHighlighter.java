/*
 * Paints team claims on the Xaero map from ClientClaimStore data: each claimed chunk is filled
 * with its team colour, and a stronger edge is drawn on each side whose neighbour differs in team
 * or force-load state. The region hash covers a one-chunk border, so a claim change next door also
 * changes it. Every tooltip reuses ClaimText.details for the chunk's claim.
 */
package fr.jalvavik.teampins.client.xaero;

import fr.jalvavik.teampins.client.ClaimText;
import fr.jalvavik.teampins.client.ClientClaimStore;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.map.highlight.ChunkHighlighter;

public final class TeamClaimsHighlighter extends ChunkHighlighter {
    public TeamClaimsHighlighter() {
        super(true);
    }

    @Override
    public boolean regionHasHighlights(ResourceKey<Level> dimension, int regionX, int regionZ) {
        return ClientClaimStore.regionHasClaims(dimension, regionX, regionZ);
    }

    @Override
    public boolean chunkIsHighlit(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        return ClientClaimStore.claim(dimension, chunkX, chunkZ).isPresent();
    }

    @Override
    protected int[] getColors(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        final ClientClaimStore.Claim center = ClientClaimStore.claim(dimension, chunkX, chunkZ).orElse(null);
        if (center == null) {
            return null;
        }

        final int rgb = ClientClaimStore.teamColor(center.teamId());
        // Force-loaded claims get a denser fill (alpha 96 against 52) and an opaque edge (255
        // against 205), so they stand out within one team.
        final int fill = bgra(rgb, center.forceLoaded() ? 96 : 52);
        final int edge = bgra(rgb, center.forceLoaded() ? 255 : 205);

        // Slot 0 is the chunk body; slots 1 to 4 are the sides facing z-1, x+1, z+1 and x-1, and a
        // side keeps the fill colour when the neighbour matches, so adjacent matching chunks read
        // as one area outlined only at its border.
        resultStore[0] = fill;
        resultStore[1] = sameVisualOwner(center, claim(dimension, chunkX, chunkZ - 1)) ? fill : edge;
        resultStore[2] = sameVisualOwner(center, claim(dimension, chunkX + 1, chunkZ)) ? fill : edge;
        resultStore[3] = sameVisualOwner(center, claim(dimension, chunkX, chunkZ + 1)) ? fill : edge;
        resultStore[4] = sameVisualOwner(center, claim(dimension, chunkX - 1, chunkZ)) ? fill : edge;
        return resultStore;
    }

    @Override
    public int calculateRegionHash(ResourceKey<Level> dimension, int regionX, int regionZ) {
        long hash = 17L;
        // A region spans 32 by 32 chunks, so region (1, -1) starts at chunk (32, -32), and the
        // loop visits 34 by 34 = 1156 chunks.
        final int firstChunkX = regionX << 5;
        final int firstChunkZ = regionZ << 5;
        // Includes a one-chunk border, since edge colours depend on neighbouring claims.
        for (int localX = -1; localX <= 32; localX++) {
            for (int localZ = -1; localZ <= 32; localZ++) {
                hash = hashClaim(hash, claim(dimension, firstChunkX + localX, firstChunkZ + localZ));
            }
        }
        return Long.hashCode(hash);
    }

    @Override
    public Component getChunkHighlightSubtleTooltip(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        return ClientClaimStore.claim(dimension, chunkX, chunkZ)
            .map(ClaimText::details)
            .orElseGet(Component::empty);
    }

    @Override
    public Component getChunkHighlightBluntTooltip(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        return getChunkHighlightSubtleTooltip(dimension, chunkX, chunkZ);
    }

    @Override
    public void addMinimapBlockHighlightTooltips(List<Component> tooltips, ResourceKey<Level> dimension, int blockX, int blockZ, int width) {
        // Shifting by 4 floors block coordinates to chunk coordinates, so block -1 maps to chunk
        // -1, not 0.
        ClientClaimStore.claim(dimension, blockX >> 4, blockZ >> 4)
            .map(ClaimText::details)
            .ifPresent(tooltips::add);
    }

    private static ClientClaimStore.Claim claim(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        return ClientClaimStore.claim(dimension, chunkX, chunkZ).orElse(null);
    }

    private static boolean sameVisualOwner(ClientClaimStore.Claim first, ClientClaimStore.Claim second) {
        return second != null && first.teamId().equals(second.teamId()) && first.forceLoaded() == second.forceLoaded();
    }

    private static long hashClaim(long hash, ClientClaimStore.Claim claim) {
        if (claim == null) {
            // An empty cell still advances the hash, so moving a claim to another cell changes the
            // result.
            return hash * 37L;
        }
        hash = hash * 37L + claim.teamId().getMostSignificantBits();
        hash = hash * 37L + claim.teamId().getLeastSignificantBits();
        // The team colour is mixed in so a recolour changes the hash even when no claim moved.
        hash = hash * 37L + ClientClaimStore.teamColor(claim.teamId());
        return hash * 37L + (claim.forceLoaded() ? 1 : 0);
    }

    // Packs an RGB colour and alpha into the byte order the highlighter expects.
    private static int bgra(int rgb, int alpha) {
        // For rgb 0x55AAFF and alpha 96 the result is 0xFFAA5560.
        final int red = rgb >> 16 & 0xFF;
        final int green = rgb >> 8 & 0xFF;
        final int blue = rgb & 0xFF;
        return blue << 24 | green << 16 | red << 8 | alpha;
    }
}
