// Stands in for Xaero's World Map processor: here only the map world.
package xaero.map;

import xaero.map.world.MapWorld;

public record MapProcessor(MapWorld mapWorld) {
	public MapWorld getMapWorld() {
		return mapWorld;
	}
}
