// Stands in for Minecraft's GUI renderer: prints and keeps what it would draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
	public final List<String> drawn = new ArrayList<>();
	private final PoseStack pose = new PoseStack();

	public PoseStack pose() {
		return pose;
	}

	public void fill(int x1, int y1, int x2, int y2, int color) {
		// Coordinates are printed untransformed, unlike Minecraft, which applies the pose matrix
		// to fills as it does to text.
		draw(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
	}

	public void renderOutline(int x, int y, int width, int height, int color) {
		draw(String.format("outline %d,%d size %dx%d #%08X", x, y, width, height, color));
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text, x - font.width(text) / 2, y, color, true);
	}

	public void drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
		draw(String.format("text \"%s\" at %.0f,%.0f #%06X", text.getString(), pose.x(x), pose.y(y), color));
	}

	private void draw(String what) {
		drawn.add(what);
		System.out.println("[draw] " + what);
	}
}
