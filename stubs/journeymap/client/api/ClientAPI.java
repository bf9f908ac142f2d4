// Stands in for JourneyMap's own client API: holds and prints the waypoints and overlays shown on its map.
package journeymap.client.api;

import java.util.ArrayList;
import java.util.List;

import journeymap.api.v2.client.IClientAPI;
import journeymap.api.v2.client.display.PolygonOverlay;
import journeymap.api.v2.common.waypoint.Waypoint;

public class ClientAPI implements IClientAPI {
	public final List<Waypoint> waypoints = new ArrayList<>();
	public final List<PolygonOverlay> overlays = new ArrayList<>();

	@Override
	public void addWaypoint(String modId, Waypoint waypoint) {
		// The mod id is ignored and nothing is drawn; JourneyMap shows the waypoint on its maps.
		waypoints.add(waypoint);
		System.out.println("[JourneyMap] + " + waypoint);
	}

	@Override
	public void removeWaypoint(String modId, Waypoint waypoint) {
		if (waypoints.remove(waypoint)) {
			System.out.println("[JourneyMap] - " + waypoint);
		}
	}

	@Override
	public void show(PolygonOverlay overlay) {
		overlays.add(overlay);
		System.out.println("[JourneyMap] + " + overlay);
	}

	@Override
	public void remove(PolygonOverlay overlay) {
		if (overlays.remove(overlay)) {
			System.out.println("[JourneyMap] - " + overlay);
		}
	}
}
