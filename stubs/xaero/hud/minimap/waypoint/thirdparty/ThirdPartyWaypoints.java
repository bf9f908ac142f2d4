// Stands in for Xaero's Minimap third-party waypoints of one origin in one container, kept by key.
package xaero.hud.minimap.waypoint.thirdparty;

import java.util.LinkedHashMap;
import java.util.Map;

import xaero.common.minimap.waypoints.Waypoint;

public record ThirdPartyWaypoints(String container, Map<String, Waypoint> waypoints) {
	public void add(String key, Waypoint waypoint) {
		waypoints.put(key, waypoint);
		System.out.println("[Xaero's Minimap] + " + container + " " + waypoint);
	}

	public static ThirdPartyWaypoints in(String container) {
		return new ThirdPartyWaypoints(container, new LinkedHashMap<>());
	}
}
