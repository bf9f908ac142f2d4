// Stands in for Xaero's World Map highlighter registry: filled while a session starts, then closed by end().
package xaero.map.highlight;

import java.util.ArrayList;
import java.util.List;

public class HighlighterRegistry {
	private List<ChunkHighlighter> highlighters = new ArrayList<>();

	public void register(ChunkHighlighter highlighter) {
		highlighters.add(highlighter);
	}

	public void end() {
		highlighters = List.copyOf(highlighters);
	}

	public List<ChunkHighlighter> getHighlighters() {
		return highlighters;
	}
}
