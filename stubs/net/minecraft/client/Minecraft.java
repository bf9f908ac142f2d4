// Stands in for the game client: its font, the local player and the open screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public final Font font = new Font();
	public ServerPlayer player;
	public Screen screen;

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
