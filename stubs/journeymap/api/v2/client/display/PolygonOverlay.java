// Stands in for JourneyMap's polygon overlay: a styled polygon in a dimension, with group name and title.
package journeymap.api.v2.client.display;

import journeymap.api.v2.client.model.MapPolygon;
import journeymap.api.v2.client.model.ShapeProperties;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class PolygonOverlay {
	public final String modId;
	public final ResourceKey<Level> dimension;
	public final ShapeProperties shape;
	public final MapPolygon polygon;
	public String groupName;
	public String title;

	public PolygonOverlay(String modId, ResourceKey<Level> dimension, ShapeProperties shape, MapPolygon polygon) {
		this.modId = modId;
		this.dimension = dimension;
		this.shape = shape;
		this.polygon = polygon;
	}

	public PolygonOverlay setOverlayGroupName(String groupName) {
		this.groupName = groupName;
		return this;
	}

	public PolygonOverlay setTitle(String title) {
		this.title = title;
		return this;
	}

	@Override
	public String toString() {
		return "overlay " + dimension + " " + shape + " \"" + groupName + "\" "
				+ polygon.points().stream().map(point -> point.getX() + "," + point.getZ()).toList();
	}
}
