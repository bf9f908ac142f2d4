/*
 * Client copy of FTB Chunks claims, keyed by dimension and packed chunk position and held in a
 * concurrent map. applyBulk writes incoming sync batches and reports the 32-by-32-chunk regions
 * they touch. Readers query single chunks, whole regions or a snapshot of all claims, and resolve
 * team names and colors through the FTB Teams client manager. clear empties the store.
 */
package fr.jalvavik.teampins.client;

import dev.ftb.mods.ftbchunks.client.map.MapChunk;
import dev.ftb.mods.ftbchunks.data.ChunkSyncInfo;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;
import dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public final class ClientClaimStore {
    private static final Map<ClaimKey, Claim> CLAIMS = new ConcurrentHashMap<>();

    private ClientClaimStore() {}

    /**
     * Each update either stores a claim for the given team, replacing any earlier entry for that
     * chunk, or removes it; the region is reported even when nothing changed.
     */
    public static Set<RegionKey> applyBulk(
            ResourceKey<Level> dimension,
            UUID teamId,
            Collection<ChunkSyncInfo> updates,
            long receivedAt
    ) {
        Set<RegionKey> changedRegions = ConcurrentHashMap.newKeySet();

        for (ChunkSyncInfo update : updates) {
            ClaimKey key = new ClaimKey(dimension, ChunkPos.asLong(update.x(), update.z()));
            if (update.claimed()) {
                MapChunk.DateInfo dates = update.getDateInfo(true, receivedAt);
                CLAIMS.put(key, new Claim(
                        key,
                        teamId,
                        millis(dates.claimed()),
                        millis(dates.forceLoaded()),
                        millis(dates.expiry())
                ));
            } else {
                CLAIMS.remove(key);
            }

            // The arithmetic shift keeps negative coordinates in the right region: chunk -1 maps
            // to region -1, and chunk 32 maps to region 1.
            changedRegions.add(new RegionKey(dimension, update.x() >> 5, update.z() >> 5));
        }

        return changedRegions;
    }

    /**
     * Returns a copy so callers can iterate while sync batches keep changing the map.
     */
    public static Collection<Claim> claims() {
        return List.copyOf(CLAIMS.values());
    }

    public static Optional<Claim> claim(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
        return Optional.ofNullable(CLAIMS.get(new ClaimKey(dimension, ChunkPos.asLong(chunkX, chunkZ))));
    }

    public static boolean regionHasClaims(ResourceKey<Level> dimension, int regionX, int regionZ) {
        // These bounds invert the shift in applyBulk; for example, region -1 spans chunks -32 to
        // -32 | 31 = -1. The check scans every stored claim.
        int minChunkX = regionX << 5;
        int minChunkZ = regionZ << 5;
        int maxChunkX = minChunkX | 31;
        int maxChunkZ = minChunkZ | 31;

        return CLAIMS.values().stream().anyMatch(claim ->
                claim.key().dimension().equals(dimension)
                        && claim.chunkX() >= minChunkX && claim.chunkX() <= maxChunkX
                        && claim.chunkZ() >= minChunkZ && claim.chunkZ() <= maxChunkZ
        );
    }

    public static Optional<Team> team(UUID teamId) {
        return ClientTeamManagerImpl.getInstance().getTeam(teamId).map(team -> (Team) team);
    }

    /**
     * Alpha is masked off to plain 24-bit RGB; an unknown team or a missing color property gives
     * 0x55AAFF.
     */
    public static int teamColor(UUID teamId) {
        return team(teamId)
                .map(team -> team.getProperty(TeamProperties.COLOR))
                .map(color -> color.rgb() & 0xFFFFFF)
                .orElse(0x55AAFF);
    }

    public static void clear() {
        CLAIMS.clear();
    }

    @Nullable
    private static Long millis(@Nullable Date date) {
        return date == null ? null : date.getTime();
    }

    public record ClaimKey(ResourceKey<Level> dimension, long chunkPosition) {}

    public record RegionKey(ResourceKey<Level> dimension, int regionX, int regionZ) {}

    /**
     * Timestamps are epoch milliseconds, or null when the sync data lacks them; a claim counts as
     * force-loaded exactly when forceLoadedAt is set.
     */
    public record Claim(ClaimKey key, UUID teamId, @Nullable Long claimedAt, @Nullable Long forceLoadedAt, @Nullable Long forceLoadExpiryAt) {
        public int chunkX() {
            return ChunkPos.getX(key.chunkPosition());
        }

        public int chunkZ() {
            return ChunkPos.getZ(key.chunkPosition());
        }

        public boolean forceLoaded() {
            return forceLoadedAt != null;
        }
    }
}
