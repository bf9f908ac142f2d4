// Stands in for Xaero's World Map dimension: here only its highlight handler.
package xaero.map.world;

import xaero.map.highlight.DimensionHighlighterHandler;

public record MapDimension(DimensionHighlighterHandler highlightHandler) {
	public DimensionHighlighterHandler getHighlightHandler() {
		return highlightHandler;
	}
}
