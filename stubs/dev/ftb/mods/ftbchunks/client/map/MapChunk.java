// Stands in for FTB Chunks' client map chunk: here only its claim dates.
package dev.ftb.mods.ftbchunks.client.map;

import java.util.Date;

public final class MapChunk {
	private MapChunk() {}

	public record DateInfo(Date claimed, Date forceLoaded, Date expiry) {
	}
}
