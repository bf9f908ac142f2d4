/*
 * Draws FTB Chunks claims as JourneyMap polygon overlays, grouped by dimension and team. Claim or
 * team changes only raise a dirty flag. The client tick then rebuilds every overlay from
 * ClientClaimStore, but only while JourneyMap reports that mapping has started and connect has
 * supplied the API. Each rebuild first removes the overlays tracked in OVERLAYS.
 */
package fr.jalvavik.teampins.client;

import fr.jalvavik.teampins.TeamPins;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.PolygonOverlay;
import journeymap.api.v2.client.event.MappingEvent;
import journeymap.api.v2.client.model.ShapeProperties;
import journeymap.api.v2.client.util.PolygonHelper;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

public final class JourneyMapClaims {
    private static final List<PolygonOverlay> OVERLAYS = new ArrayList<>();
    private static final AtomicBoolean DIRTY = new AtomicBoolean();

    private static IClientAPI api;
    private static boolean mapping;

    private JourneyMapClaims() {}

    public static void connect(IClientAPI clientApi) {
        api = clientApi;
    }

    public static void markDirty() {
        DIRTY.set(true);
    }

    public static void onMappingEvent(MappingEvent event) {
        // Any stage other than MAPPING_STARTED counts as stopped and removes the overlays;
        // starting forces a rebuild on the next tick.
        mapping = event.getStage() == MappingEvent.Stage.MAPPING_STARTED;
        if (mapping) {
            markDirty();
        } else {
            clearOverlays();
        }
    }

    public static void tick() {
        refreshIfDirty();
    }

    public static void refreshIfDirty() {
        // compareAndSet lowers the flag as it reads it, so a mark raised during a rebuild triggers
        // one more rebuild on a later tick.
        if (!mapping || api == null || !DIRTY.compareAndSet(true, false)) {
            return;
        }

        // When jmi is loaded, overlays are only removed and never drawn.
        if (ModList.get().isLoaded("jmi")) {
            clearOverlays();
            return;
        }

        clearOverlays();
        Map<ClaimGroup, List<ClientClaimStore.Claim>> groups = ClientClaimStore.claims().stream()
                .collect(Collectors.groupingBy(claim -> new ClaimGroup(claim.key().dimension(), claim.teamId())));

        groups.forEach(JourneyMapClaims::showTerritory);
    }

    public static void clearAll() {
        // Resets both flags so nothing redraws until the next mapping start.
        DIRTY.set(false);
        mapping = false;
        clearOverlays();
    }

    private static void showTerritory(ClaimGroup group, List<ClientClaimStore.Claim> claims) {
        int color = ClientClaimStore.teamColor(group.teamId());
        ShapeProperties shape = new ShapeProperties()
                .setStrokeColor(color)
                .setFillColor(color)
                .setStrokeWidth(2f)
                .setStrokeOpacity(0.9f)
                .setFillOpacity(0.20f);

        List<ChunkPos> positions = claims.stream()
                .map(claim -> new ChunkPos(claim.key().chunkPosition()))
                .toList();

        // Each polygon from the helper becomes its own overlay; one that fails to show is logged
        // and left out of OVERLAYS, so the others still appear.
        PolygonHelper.createChunksPolygon(positions, 10).forEach(polygon -> {
            PolygonOverlay overlay = new PolygonOverlay("teampins", group.dimension(), shape, polygon);
            overlay.setOverlayGroupName("TeamPins — FTB Chunks").setTitle("");
            try {
                api.show(overlay);
                OVERLAYS.add(overlay);
            } catch (Exception exception) {
                TeamPins.LOGGER.warn("Unable to display an FTB Chunks territory in JourneyMap", exception);
            }
        });
    }

    private static void clearOverlays() {
        // Removal needs the API, but the list is emptied either way.
        if (api != null) {
            OVERLAYS.forEach(api::remove);
        }
        OVERLAYS.clear();
    }

    private record ClaimGroup(ResourceKey<Level> dimension, UUID teamId) {}
}
