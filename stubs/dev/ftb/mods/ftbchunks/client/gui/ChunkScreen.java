// Stands in for FTB Chunks' claim screen.
package dev.ftb.mods.ftbchunks.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ChunkScreen extends Screen {
	public static void openChunkScreen() {
		Minecraft.getInstance().screen = new ChunkScreen();
		System.out.println("[FTB Chunks] claim screen opened");
	}
}
