// Stands in for JourneyMap's waypoint: what its setters set.
package journeymap.api.v2.common.waypoint;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class Waypoint {
	public final String name;
	public final BlockPos position;
	public final ResourceKey<Level> dimension;
	public boolean persistent;
	public int color;
	public String description = "";
	public boolean showDeviation;
	public boolean showBeacon;
	public boolean showInWorld;
	public boolean showOnMap;
	public boolean showLabel;

	public Waypoint(String name, BlockPos position, ResourceKey<Level> dimension, boolean persistent) {
		this.name = name;
		this.position = position;
		this.dimension = dimension;
		this.persistent = persistent;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}

	public void setShowDeviation(boolean show) {
		showDeviation = show;
	}

	public void setShowBeacon(boolean show) {
		showBeacon = show;
	}

	public void setShowInWorld(boolean show) {
		showInWorld = show;
	}

	public void setShowOnMap(boolean show) {
		showOnMap = show;
	}

	public void setShowLabel(boolean show) {
		showLabel = show;
	}

	@Override
	public String toString() {
		return String.format("waypoint \"%s\" %s %d %d %d #%06X %s", name, dimension, position.getX(), position.getY(), position.getZ(), color, description);
	}
}
