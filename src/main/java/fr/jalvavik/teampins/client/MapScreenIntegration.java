/*
 * Adds a claims button and a claim-info panel to the JourneyMap and Xaero's full-screen maps,
 * driven by three NeoForge screen events. Each handler first checks the screen by matching class
 * names in its hierarchy, so the map screen classes are never referenced directly. The render
 * handler draws the button every frame and, on JourneyMap only, the panel for the chunk under the
 * cursor. The key and mouse handlers open the FTB Chunks claim screen and cancel the event. The
 * button's drawing and its click test both use buttonX and the same size constants, so the
 * clickable area always matches what is drawn.
 */
package fr.jalvavik.teampins.client;

import dev.ftb.mods.ftbchunks.client.FTBChunksClient;
import dev.ftb.mods.ftbchunks.client.gui.ChunkScreen;

import java.lang.reflect.Method;
import java.util.Objects;

import journeymap.api.v2.client.util.UIState;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Claims button and claim info overlay for the JourneyMap and Xaero's world map screens.
 */
public final class MapScreenIntegration {
    /**
     * Fully qualified names compared against every class in a screen's superclass chain, so
     * subclasses of these screens are matched too.
     */
    private static final String JOURNEYMAP_SCREEN = "journeymap.client.ui.fullscreen.Fullscreen";
    private static final String XAERO_SCREEN = "xaero.map.gui.GuiMap";
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_MARGIN = 6;
    private static final int GLFW_KEY_C = 67;
    private static final float INFO_SCALE = 0.8f;

    private MapScreenIntegration() {
    }

    /**
     * Runs after the screen has rendered, so the button and panel are drawn over the map.
     */
    public static void render(ScreenEvent.Render.Post event) {
        Screen screen = event.getScreen();
        if (!isSupportedMap(screen)) {
            return;
        }

        renderButton(event.getGuiGraphics(), screen, event.getMouseX(), event.getMouseY());
        if (isJourneyMap(screen)) {
            renderJourneyMapClaimInfo(event, screen);
        }
    }

    /**
     * Plain C opens claims regardless of modifiers; the FTB Chunks claim-manager binding is only
     * tested when it exists. Cancelling keeps the map screen from also handling the key.
     */
    public static void openClaimsFromMap(ScreenEvent.KeyPressed.Pre event) {
        if (!isSupportedMap(event.getScreen())) {
            return;
        }

        boolean configuredKey = FTBChunksClient.INSTANCE.openClaimManagerKey != null
                && FTBChunksClient.doesKeybindMatch(
                FTBChunksClient.INSTANCE.openClaimManagerKey,
                event.getKeyCode(),
                event.getScanCode(),
                event.getModifiers()
        );

        if (event.getKeyCode() == GLFW_KEY_C || configuredKey) {
            openClaims();
            event.setCanceled(true);
        }
    }

    /**
     * Only button 0 (left click) is handled; other buttons and clicks outside the button fall
     * through to the map untouched.
     */
    public static void clickButton(ScreenEvent.MouseButtonPressed.Pre event) {
        Screen screen = event.getScreen();
        if (!isSupportedMap(screen) || event.getButton() != 0) {
            return;
        }

        if (insideButton(screen, event.getMouseX(), event.getMouseY())) {
            openClaims();
            event.setCanceled(true);
        }
    }

    private static void renderButton(GuiGraphics graphics, Screen screen, int mouseX, int mouseY) {
        int x = buttonX(screen);
        int y = BUTTON_MARGIN;
        boolean hovered = insideButton(screen, mouseX, mouseY);

        // Colours are ARGB; hovering switches to a more opaque blue fill and a white outline.
        int background = hovered ? 0xEE4A90C2 : 0xDD202832;
        graphics.fill(x, y, x + BUTTON_WIDTH, y + BUTTON_HEIGHT, background);
        graphics.renderOutline(x, y, BUTTON_WIDTH, BUTTON_HEIGHT, hovered ? 0xFFFFFFFF : 0xFF9CB7C9);
        graphics.drawCenteredString(
                Minecraft.getInstance().font,
                Component.translatable("teampins.button.ftb_chunks"),
                x + BUTTON_WIDTH / 2,
                y + 6,
                0xFFFFFF
        );
    }

    /**
     * Both JourneyMap methods are looked up and invoked reflectively on every frame; a null block,
     * state or dimension means the cursor is not over a mapped position, so nothing is drawn.
     */
    private static void renderJourneyMapClaimInfo(ScreenEvent.Render.Post event, Screen screen) {
        try {
            Method blockMethod = screen.getClass().getMethod("getBlockAtMouse");
            Method stateMethod = screen.getClass().getMethod("getUiState");
            BlockPos position = (BlockPos) blockMethod.invoke(screen);
            UIState state = (UIState) stateMethod.invoke(screen);
            if (position == null || state == null || state.dimension == null) {
                return;
            }

            // Arithmetic shift by 4 floors block coordinates to chunk coordinates, e.g. x = -17
            // gives chunk -2 and x = 31 gives chunk 1.
            ClientClaimStore.claim(state.dimension, position.getX() >> 4, position.getZ() >> 4)
                    .ifPresent(claim -> drawLargeInfo(event, claim));
        } catch (ReflectiveOperationException ignored) {
            // JourneyMap internals are looked up reflectively; a missing hook simply disables this overlay.
        }
    }

    /**
     * Example with text 100 px wide: scaled width 80, panel width 96. The panel sits 14 px right
     * of and below the cursor, pulled back to stay 6 px inside the right and bottom edges.
     */
    private static void drawLargeInfo(ScreenEvent.Render.Post event, ClientClaimStore.Claim claim) {
        GuiGraphics graphics = event.getGuiGraphics();
        Font font = Minecraft.getInstance().font;
        Component details = ClaimText.details(claim);

        int textWidth = font.width(details);
        int scaledWidth = Math.round(textWidth * INFO_SCALE);
        int panelWidth = scaledWidth + 16;
        int panelHeight = Math.round(font.lineHeight * INFO_SCALE) + 12;
        int x = Math.min(event.getScreen().width - panelWidth - 6, event.getMouseX() + 14);
        int y = Math.min(event.getScreen().height - panelHeight - 6, event.getMouseY() + 14);
        // The left and top floors are applied last, so they win on small screens; 32 keeps the
        // panel below the button, whose bottom edge is at 26.
        x = Math.max(6, x);
        y = Math.max(32, y);
        int color = ClientClaimStore.teamColor(claim.teamId());

        graphics.fill(x, y, x + panelWidth, y + panelHeight, 0xE8101418);
        // ORing in 0xFF000000 forces full alpha onto the team's RGB colour.
        graphics.renderOutline(x, y, panelWidth, panelHeight, 0xFF000000 | color);

        graphics.pose().pushPose();
        // Translating before scaling keeps the 8 px and 6 px padding unscaled; the z offset of 500
        // raises the text above the map in depth.
        graphics.pose().translate(x + 8.0f, y + 6.0f, 500.0f);
        graphics.pose().scale(INFO_SCALE, INFO_SCALE, 1f);
        graphics.drawString(font, details, 0, 0, 0xFFFFFF, true);
        graphics.pose().popPose();
    }

    private static boolean isSupportedMap(Screen screen) {
        return isJourneyMap(screen) || hasClassInHierarchy(screen, XAERO_SCREEN);
    }

    private static boolean isJourneyMap(Screen screen) {
        return hasClassInHierarchy(screen, JOURNEYMAP_SCREEN);
    }

    /**
     * Walks superclasses only; interfaces are not checked.
     */
    private static boolean hasClassInHierarchy(Screen screen, String expectedName) {
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            if (expectedName.equals(type.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bounds are half-open, so x + BUTTON_WIDTH and the bottom edge at 26 fall outside.
     */
    private static boolean insideButton(Screen screen, double mouseX, double mouseY) {
        int x = buttonX(screen);
        return mouseX >= x && mouseX < x + BUTTON_WIDTH
                && mouseY >= BUTTON_MARGIN && mouseY < BUTTON_MARGIN + BUTTON_HEIGHT;
    }

    /**
     * Right-aligned with a 6 px margin; on screens narrower than 132 px it clamps to the left
     * margin.
     */
    private static int buttonX(Screen screen) {
        return Math.max(BUTTON_MARGIN, screen.width - BUTTON_WIDTH - BUTTON_MARGIN);
    }

    /**
     * Without a player, clicks and key presses are still cancelled but nothing opens.
     */
    private static void openClaims() {
        if (Minecraft.getInstance().player != null) {
            ChunkScreen.openChunkScreen();
        }
    }
}
