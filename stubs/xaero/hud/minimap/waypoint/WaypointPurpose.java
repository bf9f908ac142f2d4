// Stands in for Xaero's Minimap waypoint purposes.
package xaero.hud.minimap.waypoint;

public enum WaypointPurpose {
	NORMAL
}
