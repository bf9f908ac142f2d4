// Stands in for Xaero's Minimap waypoint: position, name, symbol, colour and purpose.
package xaero.common.minimap.waypoints;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.waypoint.WaypointPurpose;

public class Waypoint {
	public final int x;
	public final int y;
	public final int z;
	public final String name;
	public final String symbol;
	public final WaypointColor color;
	public final WaypointPurpose purpose;
	public boolean yIncluded;

	public Waypoint(int x, int y, int z, String name, String symbol, WaypointColor color, WaypointPurpose purpose) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.name = name;
		this.symbol = symbol;
		this.color = color;
		this.purpose = purpose;
	}

	public void setYIncluded(boolean included) {
		yIncluded = included;
	}

	@Override
	public String toString() {
		return String.format("waypoint [%s] \"%s\" %d %s %d %s", symbol, name, x, yIncluded ? y : "~", z, color);
	}
}
