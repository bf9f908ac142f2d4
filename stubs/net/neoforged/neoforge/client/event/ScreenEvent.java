// Stands in for NeoForge's screen events: render, key press and mouse click on the open screen.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public abstract static class Render {
		public static class Post extends ScreenEvent {
			private final GuiGraphics guiGraphics;
			private final int mouseX;
			private final int mouseY;

			public Post(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY) {
				super(screen);
				this.guiGraphics = guiGraphics;
				this.mouseX = mouseX;
				this.mouseY = mouseY;
			}

			public GuiGraphics getGuiGraphics() {
				return guiGraphics;
			}

			public int getMouseX() {
				return mouseX;
			}

			public int getMouseY() {
				return mouseY;
			}
		}
	}

	public abstract static class KeyPressed {
		public static class Pre extends ScreenEvent implements ICancellableEvent {
			private final int keyCode;

			public Pre(Screen screen, int keyCode) {
				super(screen);
				this.keyCode = keyCode;
			}

			public int getKeyCode() {
				return keyCode;
			}

			/**
			 * Always 0 here, as is getModifiers, while NeoForge reports the pressed key's scan
			 * code and modifier flags, so any check on them sees no modifiers.
			 */
			public int getScanCode() {
				return 0;
			}

			public int getModifiers() {
				return 0;
			}
		}
	}

	public abstract static class MouseButtonPressed {
		public static class Pre extends ScreenEvent implements ICancellableEvent {
			private final double mouseX;
			private final double mouseY;
			private final int button;

			public Pre(Screen screen, double mouseX, double mouseY, int button) {
				super(screen);
				this.mouseX = mouseX;
				this.mouseY = mouseY;
				this.button = button;
			}

			public double getMouseX() {
				return mouseX;
			}

			public double getMouseY() {
				return mouseY;
			}

			public int getButton() {
				return button;
			}
		}
	}
}
