/*
 * Mod entry point that wires everything at construction: network payload registration goes on the
 * mod bus, and command registration and the server tick handler go on the game bus. FTB Teams
 * events are routed to TeamPinsService, so pin data is resent when a player logs in or changes
 * team, or when a team's properties change.
 */
package fr.jalvavik.teampins;

import com.mojang.logging.LogUtils;

import dev.ftb.mods.ftbteams.api.event.TeamEvent;

import fr.jalvavik.teampins.client.ClientEvents;
import fr.jalvavik.teampins.command.TeamPinsCommands;
import fr.jalvavik.teampins.network.TeamPinsNetwork;
import fr.jalvavik.teampins.server.TeamPinsService;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(TeamPins.MOD_ID)
public final class TeamPins {
    public static final String MOD_ID = "teampins";
    public static final Logger LOGGER = LogUtils.getLogger();

    public TeamPins(IEventBus modBus) {
        modBus.addListener(TeamPinsNetwork::register);

        NeoForge.EVENT_BUS.addListener(TeamPinsCommands::register);
        NeoForge.EVENT_BUS.addListener(TeamPinsService::onServerTick);

        TeamEvent.PLAYER_LOGGED_IN.register(event ->
                TeamPinsService.syncPlayer(event.getPlayer()));
        // The changed-player event can carry no player, so only non-null players are resynced.
        TeamEvent.PLAYER_CHANGED.register(event -> {
            if (event.getPlayer() != null) {
                TeamPinsService.syncPlayer(event.getPlayer());
            }
        });
        // Client-side team copies are skipped, so only server teams are synced.
        TeamEvent.PROPERTIES_CHANGED.register(event -> {
            if (!event.getTeam().isClientTeam()) {
                TeamPinsService.syncTeam(event.getTeam());
            }
        });

        // Client hooks are installed only on the client distribution.
        if (FMLEnvironment.dist.isClient()) {
            ClientEvents.init();
        }

        LOGGER.info("TeamPins initialized");
    }
}
