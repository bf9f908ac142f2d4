// Stands in for Minecraft's screen: its scaled width and height.
package net.minecraft.client.gui.screens;

public class Screen {
	public int width = 427;
	public int height = 240;
}
