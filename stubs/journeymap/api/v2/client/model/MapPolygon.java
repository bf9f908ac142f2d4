// Stands in for JourneyMap's polygon: its points in block coordinates.
package journeymap.api.v2.client.model;

import java.util.List;

import net.minecraft.core.BlockPos;

public record MapPolygon(List<BlockPos> points) {
}
