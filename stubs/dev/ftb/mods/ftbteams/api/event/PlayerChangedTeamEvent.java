// Stands in for FTB Teams' event: a player changed team.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

import net.minecraft.server.level.ServerPlayer;

public class PlayerChangedTeamEvent extends TeamEvent {
	public PlayerChangedTeamEvent(Team team, ServerPlayer player) {
		super(team, player);
	}
}
