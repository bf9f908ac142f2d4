// Stands in for FTB Teams' server team manager: player and party teams, ranks, allies, colour, saving, and its events.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftbteams.api.event.ClientTeamPropertiesChangedEvent;
import dev.ftb.mods.ftbteams.api.event.PlayerChangedTeamEvent;
import dev.ftb.mods.ftbteams.api.event.PlayerLoggedInAfterTeamEvent;
import dev.ftb.mods.ftbteams.api.event.TeamEvent;
import dev.ftb.mods.ftbteams.api.event.TeamPropertiesChangedEvent;
import dev.ftb.mods.ftbteams.api.property.TeamProperties;
import dev.ftb.mods.ftbteams.data.ClientTeamManagerImpl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class TeamManager {
	private final Map<String, Team> teams = new LinkedHashMap<>();
	private final Map<UUID, byte[]> saved = new HashMap<>();
	private final MinecraftServer server;

	public TeamManager(MinecraftServer server) {
		this.server = server;
	}

	public Optional<Team> getTeamForPlayer(ServerPlayer player) {
		return teams.values().stream().filter(team -> team.getRankForPlayer(player.getUUID()).isMemberOrBetter()).findFirst();
	}

	public Team team(String name) {
		return Objects.requireNonNull(teams.get(name), "No team named " + name);
	}

	// The player leaves their team and joins (or creates, as its owner) the named party or their own player team.
	public void join(ServerPlayer player, String name, TeamRank rank) {
		teams.values().forEach(team -> {
			if (team.getRankForPlayer(player.getUUID()).isMemberOrBetter()) {
				team.ranks.remove(player.getUUID());
			}
		});
		Team team = teams.get(name);
		if (team == null) {
			team = new Team(UUID.nameUUIDFromBytes(("team:" + name).getBytes()), name, server);
			team.properties.put(TeamProperties.COLOR, new Color4I(name.hashCode() & 0xFFFFFF));
			teams.put(name, team);
			rank = TeamRank.OWNER;
			sendToClient(team);
		}
		team.ranks.put(player.getUUID(), rank);
		boolean online = server.getPlayerList().getPlayers().contains(player);
		TeamEvent.PLAYER_CHANGED.post(new PlayerChangedTeamEvent(team, online ? player : null));
	}

	// The team ranks every current member of the other team as an ally, or stops doing so.
	public void ally(Team team, Team other, boolean allied) {
		other.ranks.forEach((player, rank) -> {
			if (!rank.isMemberOrBetter()) {
				return;
			}
			if (allied) {
				team.ranks.putIfAbsent(player, TeamRank.ALLY);
			} else {
				team.ranks.remove(player, TeamRank.ALLY);
			}
		});
	}

	public void setColor(Team team, int rgb) {
		team.properties.put(TeamProperties.COLOR, new Color4I(rgb & 0xFFFFFF));
		team.markDirty();
		TeamEvent.PROPERTIES_CHANGED.post(new TeamPropertiesChangedEvent(team));
		TeamEvent.CLIENT_PROPERTIES_CHANGED.post(new ClientTeamPropertiesChangedEvent(sendToClient(team)));
	}

	// What the server sends the client of a team: its id, name and properties.
	private Team sendToClient(Team team) {
		Team copy = ClientTeamManagerImpl.getInstance().teams.computeIfAbsent(team.getId(), id -> new Team(id, team.getName().getString(), null));
		copy.properties.putAll(team.properties);
		return copy;
	}

	public void playerLoggedIn(ServerPlayer player) {
		TeamEvent.PLAYER_LOGGED_IN.post(new PlayerLoggedInAfterTeamEvent(getTeamForPlayer(player).orElse(null), player));
	}

	// Writes each dirty team's extra data as NBT bytes, then reads every team's saved data back, as a server restart does.
	public void saveAndReload() {
		try {
			for (Team team : teams.values()) {
				if (team.dirty) {
					ByteArrayOutputStream bytes = new ByteArrayOutputStream();
					team.extraData.write(new DataOutputStream(bytes));
					saved.put(team.getId(), bytes.toByteArray());
					team.dirty = false;
				}
				byte[] bytes = saved.get(team.getId());
				team.extraData = bytes == null ? new CompoundTag() : CompoundTag.read(new DataInputStream(new ByteArrayInputStream(bytes)));
			}
		} catch (IOException exception) {
			throw new UncheckedIOException(exception);
		}
	}
}
