// Stands in for Xaero's Minimap third-party waypoint manager of one container: waypoints by origin.
package xaero.hud.minimap.waypoint.thirdparty;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public record ThirdPartyWaypointManager(String container, Map<ResourceLocation, ThirdPartyWaypoints> origins) {
	public ThirdPartyWaypointManager(String container) {
		this(container, new LinkedHashMap<>());
	}

	public ThirdPartyWaypoints get(ResourceLocation origin) {
		return origins.computeIfAbsent(origin, key -> ThirdPartyWaypoints.in(container));
	}

	public void clearOrigin(ResourceLocation origin) {
		ThirdPartyWaypoints removed = origins.remove(origin);
		if (removed != null && !removed.waypoints().isEmpty()) {
			System.out.println("[Xaero's Minimap] cleared " + removed.waypoints().size() + " " + origin + " waypoint(s) in " + container);
		}
	}
}
