// Stands in for Xaero's Minimap world container: a path, its sub-containers and its third-party waypoints.
package xaero.hud.minimap.world.container;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import xaero.hud.minimap.waypoint.thirdparty.ThirdPartyWaypointManager;
import xaero.hud.path.XaeroPath;

public class MinimapWorldContainer {
	private final XaeroPath path;
	private final Map<XaeroPath, MinimapWorldContainer> subContainers = new LinkedHashMap<>();
	private final ThirdPartyWaypointManager thirdPartyWaypoints;

	public MinimapWorldContainer(XaeroPath path) {
		this.path = path;
		this.thirdPartyWaypoints = new ThirdPartyWaypointManager(path.toString());
	}

	public XaeroPath getPath() {
		return path;
	}

	public MinimapWorldContainer addSubContainer(XaeroPath subPath) {
		return subContainers.computeIfAbsent(subPath, MinimapWorldContainer::new);
	}

	public Collection<MinimapWorldContainer> getSubContainers() {
		return subContainers.values();
	}

	public ThirdPartyWaypointManager getThirdPartyWaypointManager() {
		return thirdPartyWaypoints;
	}
}
