/*
 * Mirrors the pins in ClientPinStore as JourneyMap waypoints tinted with the team color. refresh
 * removes every waypoint it added before and recreates one per pin. It runs on connect and on each
 * ClientMapBridge refresh, and does nothing until connect has supplied the API.
 */
package fr.jalvavik.teampins.client;

import fr.jalvavik.teampins.TeamPins;
import fr.jalvavik.teampins.data.TeamPin;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class JourneyMapPins {
    /**
     * Waypoints added to JourneyMap, keyed by pin id, so the next refresh or clear can remove
     * them.
     */
    private static final Map<UUID, Waypoint> RENDERED = new LinkedHashMap<>();

    private static IClientAPI api;

    private JourneyMapPins() {}

    public static void connect(IClientAPI clientApi) {
        api = clientApi;
        TeamPins.LOGGER.info("TeamPins connected to JourneyMap API");
        // Refreshing at once shows pins that arrived before JourneyMap connected.
        refresh();
    }

    public static void refresh() {
        if (api == null) {
            return;
        }

        clearRendered();
        for (TeamPin pin : ClientPinStore.pins()) {
            // A pin that throws is logged and skipped, and the remaining pins still render; the
            // skipped pin is not tracked in RENDERED.
            try {
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, pin.dimension());
                Waypoint waypoint = WaypointFactory.createWaypoint(
                        TeamPins.MOD_ID,
                        pin.position(),
                        pin.name(),
                        dimension,
                        false
                );
                waypoint.setColor(ClientPinStore.teamColor());
                waypoint.setDescription("TeamPins — " + ClientPinStore.teamName());
                waypoint.setShowDeviation(true);
                waypoint.setShowBeacon(true);
                waypoint.setShowInWorld(true);
                waypoint.setShowOnMap(true);

                api.addWaypoint(TeamPins.MOD_ID, waypoint);
                RENDERED.put(pin.id(), waypoint);
            } catch (RuntimeException exception) {
                TeamPins.LOGGER.warn("Unable to render TeamPin {} in JourneyMap", pin.id(), exception);
            }
        }
    }

    public static void clear() {
        clearRendered();
    }

    private static void clearRendered() {
        if (api != null) {
            for (Waypoint waypoint : RENDERED.values()) {
                // A failed removal is logged at debug level and ignored, so the tracking map is
                // still emptied.
                try {
                    api.removeWaypoint(TeamPins.MOD_ID, waypoint);
                } catch (RuntimeException exception) {
                    TeamPins.LOGGER.debug("Unable to remove a stale TeamPins waypoint", exception);
                }
            }
        }
        RENDERED.clear();
    }
}
