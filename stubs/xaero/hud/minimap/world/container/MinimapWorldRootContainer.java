// Stands in for Xaero's Minimap root container of the current world.
package xaero.hud.minimap.world.container;

import xaero.hud.path.XaeroPath;

public class MinimapWorldRootContainer extends MinimapWorldContainer {
	public MinimapWorldRootContainer(XaeroPath path) {
		super(path);
	}
}
