// Stands in for FTB Teams' event: a player changed team; the player is null when offline.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

import net.minecraft.server.level.ServerPlayer;

public class PlayerChangedTeamEvent extends TeamEvent {
	private final ServerPlayer player;

	public PlayerChangedTeamEvent(Team team, ServerPlayer player) {
		super(team);
		this.player = player;
	}

	public ServerPlayer getPlayer() {
		return player;
	}
}
