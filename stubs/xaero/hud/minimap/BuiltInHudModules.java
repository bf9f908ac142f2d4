// Stands in for Xaero's Minimap HUD module: its session while the local player is in a world.
package xaero.hud.minimap;

import xaero.hud.minimap.module.MinimapSession;

public final class BuiltInHudModules {
	public static final BuiltInHudModules MINIMAP = new BuiltInHudModules();
	private MinimapSession session;

	public MinimapSession getCurrentSession() {
		return session;
	}

	public void setCurrentSession(MinimapSession session) {
		this.session = session;
	}
}
