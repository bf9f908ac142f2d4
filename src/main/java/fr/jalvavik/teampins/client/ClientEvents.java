/*
 * Client-side event glue. The annotated static handlers are subscribed automatically on the
 * client, while init, called from the mod constructor, adds one FTB Teams listener. Every handler
 * checks ModList before reaching a map integration class, so those classes are only called when
 * the mods they rely on are loaded.
 */
package fr.jalvavik.teampins.client;

import dev.ftb.mods.ftbteams.api.event.TeamEvent;

import fr.jalvavik.teampins.TeamPins;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = TeamPins.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {
    /**
     * Guards init so the FTB Teams listener is registered only once.
     */
    private static boolean initialized;

    private ClientEvents() {}

    public static void init() {
        if (initialized) {
            return;
        }

        initialized = true;
        // A team appearance change refreshes the pin name and color, and marks claim overlays for
        // redraw in whichever map mods are present, since those overlays are tinted by team color.
        TeamEvent.CLIENT_PROPERTIES_CHANGED.register(event -> {
            ClientPinStore.updateTeamAppearance(event.getTeam());
            if (ModList.get().isLoaded("journeymap") && ModList.get().isLoaded("ftbchunks")) {
                JourneyMapClaims.markDirty();
            }
            if (ModList.get().isLoaded("xaeroworldmap") && ModList.get().isLoaded("ftbchunks")) {
                XaeroClaims.invalidateAll();
            }
        });
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Both stores are emptied on logout; ClientPinStore.clear also clears JourneyMap pins,
        // members and claim overlays through ClientMapBridge.
        ClientClaimStore.clear();
        ClientPinStore.clear();
        if (ModList.get().isLoaded("xaeroworldmap")) {
            XaeroClaims.invalidateAll();
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        if (ModList.get().isLoaded("journeymap") && ModList.get().isLoaded("ftbchunks")) {
            JourneyMapClaims.tick();
        }
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Post event) {
        if (ModList.get().isLoaded("ftbchunks")) {
            MapScreenIntegration.render(event);
        }
    }

    @SubscribeEvent
    public static void onScreenKeyPressed(ScreenEvent.KeyPressed.Pre event) {
        if (ModList.get().isLoaded("ftbchunks")) {
            MapScreenIntegration.openClaimsFromMap(event);
        }
    }

    @SubscribeEvent
    public static void onScreenMousePressed(ScreenEvent.MouseButtonPressed.Pre event) {
        if (ModList.get().isLoaded("ftbchunks")) {
            MapScreenIntegration.clickButton(event);
        }
    }
}
