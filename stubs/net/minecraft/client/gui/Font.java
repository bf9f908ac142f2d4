// Stands in for Minecraft's font: a fixed width per character and the game's line height.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
	public final int lineHeight = 9;

	public int width(Component text) {
		// Fixed six per character; Minecraft measures each glyph.
		return text.getString().length() * 6;
	}
}
