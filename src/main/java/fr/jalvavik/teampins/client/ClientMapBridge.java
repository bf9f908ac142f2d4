/*
 * Routes pin refresh and clear requests to the JourneyMap and Xaero minimap integrations, calling
 * each only when its mod is loaded; clearing JourneyMap also drops member waypoints and claim
 * overlays.
 */
package fr.jalvavik.teampins.client;

import net.neoforged.fml.ModList;

public final class ClientMapBridge {
    private ClientMapBridge() {}

    public static void refresh() {
        if (ModList.get().isLoaded("journeymap")) {
            JourneyMapPins.refresh();
        }
        if (ModList.get().isLoaded("xaerominimap")) {
            XaeroPins.refresh();
        }
    }

    public static void clear() {
        if (ModList.get().isLoaded("journeymap")) {
            JourneyMapPins.clear();
            JourneyMapMembers.clear();
            JourneyMapClaims.clearAll();
        }
        if (ModList.get().isLoaded("xaerominimap")) {
            XaeroPins.clear();
        }
    }
}
