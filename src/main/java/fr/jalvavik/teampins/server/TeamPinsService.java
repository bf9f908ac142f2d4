/*
 * Sends team pin lists and live teammate positions from the server to clients, using FTB Teams to
 * resolve each player's team. syncPlayer and onServerTick find teams through teamFor, which
 * returns empty until the team manager is loaded. syncPlayer and syncTeam send a SyncPinsPayload
 * that payload builds from the team's stored pins. onServerTick sends every online player a
 * SyncMembersPayload listing the players they can see. The two log methods only write INFO lines
 * about pin changes.
 */
package fr.jalvavik.teampins.server;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.Team;
import dev.ftb.mods.ftbteams.api.TeamRank;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;

import fr.jalvavik.teampins.TeamPins;
import fr.jalvavik.teampins.data.TeamPinsRepository;
import fr.jalvavik.teampins.network.SyncMembersPayload;
import fr.jalvavik.teampins.network.SyncPinsPayload;
import fr.jalvavik.teampins.network.TeamPinsNetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public final class TeamPinsService {
    private static final UUID NO_TEAM_ID = new UUID(0L, 0L);

    private TeamPinsService() {
    }

    /**
     * Returns empty instead of querying the manager before FTB Teams has loaded it, so callers can
     * run early without failing; it is also empty when the player has no team.
     */
    public static Optional<Team> teamFor(ServerPlayer player) {
        if (!FTBTeamsAPI.api().isManagerLoaded()) {
            return Optional.empty();
        }

        return FTBTeamsAPI.api().getManager().getTeamForPlayer(player);
    }

    public static void syncPlayer(ServerPlayer player) {
        // A player with no team still receives a payload, with an empty pin list and an empty
        // name, rather than nothing.
        teamFor(player).ifPresentOrElse(
                team -> TeamPinsNetwork.send(player, payload(team)),
                () -> TeamPinsNetwork.send(player, new SyncPinsPayload(NO_TEAM_ID, "", 0xFFFFFF, List.of()))
        );
    }

    public static void syncTeam(Team team) {
        // The payload does not depend on the recipient, so it is built once and reused; offline
        // members receive nothing here.
        SyncPinsPayload payload = payload(team);
        for (ServerPlayer member : team.getOnlineMembers()) {
            TeamPinsNetwork.send(member, payload);
        }
    }

    // Once per second, sends each player the positions of online teammates and mutual allies.
    public static void onServerTick(ServerTickEvent.Post event) {
        // Only runs when the tick count is a multiple of 20, for example ticks 20, 40 and 60, and
        // only once the team manager is loaded.
        if ((event.getServer().getTickCount() % 20) != 0 || !FTBTeamsAPI.api().isManagerLoaded()) {
            return;
        }

        for (ServerPlayer viewer : event.getServer().getPlayerList().getPlayers()) {
            Team viewerTeam = teamFor(viewer).orElse(null);
            if (viewerTeam == null) {
                // A viewer with no team gets an empty member list.
                TeamPinsNetwork.send(viewer, new SyncMembersPayload(List.of()));
                continue;
            }

            List<SyncMembersPayload.Member> visible = new ArrayList<>();
            // Every viewer checks every other online player, so the work grows with the square of
            // the player count.
            for (ServerPlayer candidate : event.getServer().getPlayerList().getPlayers()) {
                if (candidate == viewer) {
                    continue;
                }

                Team candidateTeam = teamFor(candidate).orElse(null);
                if (candidateTeam == null) {
                    continue;
                }

                boolean sameTeam = viewerTeam.getTeamId().equals(candidateTeam.getTeamId());
                // An alliance must be mutual: each team must rank the other's player as ALLY, and
                // a one-sided rank hides the candidate. Same-team members are never flagged as
                // allies.
                boolean ally = !sameTeam
                        && viewerTeam.getRankForPlayer(candidate.getUUID()) == TeamRank.ALLY
                        && candidateTeam.getRankForPlayer(viewer.getUUID()) == TeamRank.ALLY;

                if (sameTeam || ally) {
                    visible.add(new SyncMembersPayload.Member(
                            candidate.getUUID(),
                            candidate.getGameProfile().getName(),
                            candidate.serverLevel().dimension().location(),
                            candidate.blockPosition(),
                            candidateTeam.getProperty(TeamProperties.COLOR).rgb(),
                            ally
                    ));
                }
            }

            TeamPinsNetwork.send(viewer, new SyncMembersPayload(visible));
        }
    }

    private static SyncPinsPayload payload(Team team) {
        Color4I color = team.getProperty(TeamProperties.COLOR);
        // Uses a fixed fallback colour when the team's COLOR property is null.
        int rgb = color == null ? 0x55AAFF : color.rgb();
        return new SyncPinsPayload(team.getTeamId(), team.getName().getString(), rgb, TeamPinsRepository.list(team));
    }

    /**
     * Writes one INFO line naming the action, team id, acting player and pin id.
     */
    public static void logMutation(String action, Team team, ServerPlayer actor, UUID pinId) {
        TeamPins.LOGGER.info("TeamPins {} team={} actor={} pin={}",
                action, team.getTeamId(), actor.getGameProfile().getName(), pinId);
    }

    public static void logClear(Team team, ServerPlayer actor, int removed) {
        TeamPins.LOGGER.info("TeamPins clear team={} actor={} removed={}",
                team.getTeamId(), actor.getGameProfile().getName(), removed);
    }
}
