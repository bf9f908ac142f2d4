// Stands in for FTB Teams' event: a team's properties changed as the client sees it.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

public class ClientTeamPropertiesChangedEvent extends TeamEvent {
	public ClientTeamPropertiesChangedEvent(Team team) {
		super(team, null);
	}
}
