/*
 * Mirrors the pins held in ClientPinStore into Xaero's minimap as third-party waypoints grouped
 * under one origin key. refresh first removes every waypoint with that origin from all
 * sub-containers of the auto root container. It then adds one waypoint per pin in the container
 * for the pin's dimension, so repeated calls replace earlier waypoints instead of piling them up.
 * clear only removes them. Every waypoint gets the same colour: the palette entry nearest the team
 * colour.
 */
package fr.jalvavik.teampins.client;

import fr.jalvavik.teampins.TeamPins;
import fr.jalvavik.teampins.data.TeamPin;

import java.util.Locale;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;
import xaero.hud.minimap.waypoint.thirdparty.ThirdPartyWaypointManager;
import xaero.hud.minimap.waypoint.thirdparty.ThirdPartyWaypoints;
import xaero.hud.minimap.world.container.MinimapWorldContainer;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;

public final class XaeroPins {
    /**
     * The only key used for adding and clearing, so clearOrigin removes exactly this mod's
     * waypoints.
     */
    private static final ResourceLocation ORIGIN = ResourceLocation.fromNamespaceAndPath("teampins", "shared_team_pins");

    private XaeroPins() {
    }

    public static void refresh() {
        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
        if (session == null) {
            return;
        }

        MinimapWorldRootContainer root = session.getWorldManager().getAutoRootContainer();
        if (root == null) {
            return;
        }

        // Clearing first also drops waypoints for pins no longer in the store.
        clear(root);

        for (TeamPin pin : ClientPinStore.pins()) {
            try {
                // The pin's dimension id is turned into a level key, then into Xaero's directory
                // name, which locates the sub-container under the root path.
                ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, pin.dimension());
                String dimensionNode = session.getDimensionHelper().getDimensionDirectoryName(dimension);
                MinimapWorldContainer dimensionContainer = root.addSubContainer(root.getPath().resolve(dimensionNode));
                ThirdPartyWaypointManager manager = dimensionContainer.getThirdPartyWaypointManager();
                if (manager == null) {
                    continue;
                }

                ThirdPartyWaypoints waypoints = manager.get(ORIGIN);
                Waypoint waypoint = new Waypoint(
                        pin.position().getX(),
                        pin.position().getY(),
                        pin.position().getZ(),
                        pin.name(),
                        symbol(pin.name()),
                        closestColor(ClientPinStore.teamColor()),
                        WaypointPurpose.NORMAL
                );
                // Keeps the pin's Y coordinate as part of the waypoint.
                waypoint.setYIncluded(true);
                // Keyed by the pin's UUID string, so two pins never share a key.
                waypoints.add(pin.id().toString(), waypoint);
            } catch (RuntimeException exception) {
                TeamPins.LOGGER.warn("Unable to render TeamPin {} in Xaero's maps", pin.id(), exception);
            }
        }
    }

    public static void clear() {
        MinimapSession session = BuiltInHudModules.MINIMAP.getCurrentSession();
        if (session == null) {
            return;
        }

        MinimapWorldRootContainer root = session.getWorldManager().getAutoRootContainer();
        if (root != null) {
            clear(root);
        }
    }

    private static void clear(MinimapWorldRootContainer root) {
        for (MinimapWorldContainer subContainer : root.getSubContainers()) {
            ThirdPartyWaypointManager manager = subContainer.getThirdPartyWaypointManager();
            if (manager != null) {
                manager.clearOrigin(ORIGIN);
            }
        }
    }

    private static String symbol(String name) {
        // Null or blank names get "T"; otherwise the first character is upper-cased with the root
        // locale, e.g. "base" gives "B".
        return name == null || name.isBlank() ? "T" : name.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /**
     * Picks the palette entry with the smallest squared RGB distance, with ties going to the
     * earlier entry. For 0xFF0000, a candidate with hex 0xFF5555 scores 0 + 85² + 85² = 14450.
     * Because the first candidate always beats Long.MAX_VALUE, LIGHT_BLUE is kept only if the
     * palette is empty.
     */
    private static WaypointColor closestColor(int rgb) {
        WaypointColor closest = WaypointColor.LIGHT_BLUE;
        long closestDistance = Long.MAX_VALUE;
        int red = (rgb >> 16) & 255;
        int green = (rgb >> 8) & 255;
        int blue = rgb & 255;

        for (WaypointColor candidate : WaypointColor.values()) {
            int candidateRgb = candidate.getHex();
            long redDelta = red - ((candidateRgb >> 16) & 255);
            long greenDelta = green - ((candidateRgb >> 8) & 255);
            long blueDelta = blue - (candidateRgb & 255);
            long distance = redDelta * redDelta + greenDelta * greenDelta + blueDelta * blueDelta;
            if (distance < closestDistance) {
                closest = candidate;
                closestDistance = distance;
            }
        }
        return closest;
    }
}
