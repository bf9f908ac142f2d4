/*
 * Makes Xaero's world map redraw claim highlights by clearing its cached highlight hashes, either
 * for specific regions or for the whole map world. Both methods return without doing anything
 * while no map session, processor or world is loaded.
 */
package fr.jalvavik.teampins.client;

import java.util.Collection;

import xaero.map.WorldMapSession;
import xaero.map.world.MapDimension;
import xaero.map.world.MapWorld;

public final class XaeroClaims {
    private XaeroClaims() {
    }

    public static void invalidate(Collection<ClientClaimStore.RegionKey> regions) {
        WorldMapSession session = WorldMapSession.getCurrentSession();
        if (session == null || session.getMapProcessor() == null) {
            return;
        }
        MapWorld world = session.getMapProcessor().getMapWorld();
        if (world == null) {
            return;
        }
        for (ClientClaimStore.RegionKey region : regions) {
            // Regions whose dimension the map world does not know are skipped instead of failing.
            MapDimension dimension = world.getDimension(region.dimension());
            if (dimension != null) {
                dimension.getHighlightHandler().clearCachedHash(region.regionX(), region.regionZ());
            }
        }
    }

    public static void invalidateAll() {
        WorldMapSession session = WorldMapSession.getCurrentSession();
        if (session == null || session.getMapProcessor() == null) {
            return;
        }
        MapWorld world = session.getMapProcessor().getMapWorld();
        if (world != null) {
            world.clearAllCachedHighlightHashes();
        }
    }
}
