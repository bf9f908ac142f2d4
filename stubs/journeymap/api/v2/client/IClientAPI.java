// Stands in for JourneyMap's client API: what a plugin may show on the map.
package journeymap.api.v2.client;

import journeymap.api.v2.client.display.PolygonOverlay;
import journeymap.api.v2.common.waypoint.Waypoint;

public interface IClientAPI {
	void addWaypoint(String modId, Waypoint waypoint);

	void removeWaypoint(String modId, Waypoint waypoint);

	void show(PolygonOverlay overlay) throws Exception;

	void remove(PolygonOverlay overlay);
}
