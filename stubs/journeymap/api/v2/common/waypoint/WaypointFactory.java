// Stands in for JourneyMap's waypoint factory.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class WaypointFactory {
	private WaypointFactory() {}

	public static Waypoint createWaypoint(String modId, BlockPos position, String name, ResourceKey<Level> dimension, boolean persistent) {
		// The modId argument is ignored here, unlike JourneyMap, where it is kept as the
		// waypoint's owning mod.
		return new Waypoint(name, position, dimension, persistent);
	}
}
