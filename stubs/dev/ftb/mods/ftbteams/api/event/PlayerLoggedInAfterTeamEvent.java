// Stands in for FTB Teams' event: a player logged in and their team is known.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

import net.minecraft.server.level.ServerPlayer;

public class PlayerLoggedInAfterTeamEvent extends TeamEvent {
	public PlayerLoggedInAfterTeamEvent(Team team, ServerPlayer player) {
		super(team, player);
	}
}
