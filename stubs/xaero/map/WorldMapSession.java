// Stands in for Xaero's World Map session of the world the local player is in; starting it fills the highlighter registry.
package xaero.map;

import xaero.map.highlight.HighlighterRegistry;
import xaero.map.world.MapWorld;

public class WorldMapSession {
	private static WorldMapSession current;
	private final MapProcessor mapProcessor;

	private WorldMapSession(HighlighterRegistry registry) {
		mapProcessor = new MapProcessor(new MapWorld(registry));
	}

	public static WorldMapSession getCurrentSession() {
		return current;
	}

	public static void start() {
		HighlighterRegistry registry = new HighlighterRegistry();
		registry.end();
		current = new WorldMapSession(registry);
	}

	public static void stop() {
		current = null;
	}

	public MapProcessor getMapProcessor() {
		return mapProcessor;
	}
}
