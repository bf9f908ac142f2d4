// Stands in for JourneyMap's full-screen map: the block under the mouse and the map's UI state.
package journeymap.client.ui.fullscreen;

import journeymap.api.v2.client.util.UIState;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;

public class Fullscreen extends Screen {
	public BlockPos blockAtMouse;
	public UIState uiState;

	public BlockPos getBlockAtMouse() {
		return blockAtMouse;
	}

	public UIState getUiState() {
		return uiState;
	}
}
