// Stands in for Xaero's Minimap waypoint colours: the 16 Minecraft chat colours.
package xaero.hud.minimap.waypoint;

public enum WaypointColor {
	BLACK(0x000000),
	DARK_BLUE(0x0000AA),
	DARK_GREEN(0x00AA00),
	DARK_AQUA(0x00AAAA),
	DARK_RED(0xAA0000),
	DARK_PURPLE(0xAA00AA),
	GOLD(0xFFAA00),
	GRAY(0xAAAAAA),
	DARK_GRAY(0x555555),
	LIGHT_BLUE(0x5555FF),
	GREEN(0x55FF55),
	AQUA(0x55FFFF),
	RED(0xFF5555),
	LIGHT_PURPLE(0xFF55FF),
	YELLOW(0xFFFF55),
	WHITE(0xFFFFFF);

	private final int hex;

	WaypointColor(int hex) {
		this.hex = hex;
	}

	public int getHex() {
		return hex;
	}
}
