// Stands in for Xaero's Minimap session of the world the local player is in: its containers and dimension names.
package xaero.hud.minimap.module;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import xaero.hud.minimap.world.container.MinimapWorldRootContainer;
import xaero.hud.path.XaeroPath;

public class MinimapSession {
	private final MinimapWorldRootContainer root = new MinimapWorldRootContainer(new XaeroPath("Singleplayer_world"));

	public MinimapSession getWorldManager() {
		return this;
	}

	public MinimapWorldRootContainer getAutoRootContainer() {
		return root;
	}

	public MinimapSession getDimensionHelper() {
		return this;
	}

	public String getDimensionDirectoryName(ResourceKey<Level> dimension) {
		return "dim%" + dimension.location().namespace() + "$" + dimension.location().path().replace('/', '%');
	}
}
