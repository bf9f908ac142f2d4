/*
 * Shows team members' positions as temporary JourneyMap waypoints. replace removes the waypoints
 * it added last time and adds one per member from the sync payload. It does nothing until connect
 * supplies the API, or while journeymapteams is loaded.
 */
package fr.jalvavik.teampins.client;

import fr.jalvavik.teampins.TeamPins;
import fr.jalvavik.teampins.network.SyncMembersPayload;

import java.util.ArrayList;
import java.util.List;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.common.waypoint.Waypoint;
import journeymap.api.v2.common.waypoint.WaypointFactory;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

public final class JourneyMapMembers {
    private static final List<Waypoint> RENDERED = new ArrayList<>();
    private static IClientAPI api;

    private JourneyMapMembers() {}

    public static void connect(IClientAPI clientApi) {
        api = clientApi;
    }

    public static void replace(List<SyncMembersPayload.Member> members) {
        if (api == null || ModList.get().isLoaded("journeymapteams")) {
            return;
        }

        // Old waypoints go first so members who are no longer listed do not linger.
        clear();
        for (SyncMembersPayload.Member member : members) {
            ResourceKey<Level> dimension = ResourceKey.create(Registries.DIMENSION, member.dimension());
            Waypoint waypoint = WaypointFactory.createWaypoint(
                    TeamPins.MOD_ID, member.position(),
                    member.ally() ? member.name() + " (ally)" : member.name(),
                    dimension, false
            );
            waypoint.setColor(member.color());
            // These are non-persistent, map-only markers with no beacon or in-world display.
            waypoint.setPersistent(false);
            waypoint.setShowBeacon(false);
            waypoint.setShowInWorld(false);
            waypoint.setShowOnMap(true);
            waypoint.setShowLabel(true);
            api.addWaypoint(TeamPins.MOD_ID, waypoint);
            RENDERED.add(waypoint);
        }
    }

    public static void clear() {
        // Waypoints are removed from JourneyMap only when it is connected; the tracking list is
        // emptied either way.
        if (api != null) {
            RENDERED.forEach(waypoint -> api.removeWaypoint(TeamPins.MOD_ID, waypoint));
        }
        RENDERED.clear();
    }
}
