// Stands in for FTB Teams' client-side view of the known teams.
package dev.ftb.mods.ftbteams.data;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public final class ClientTeamManagerImpl {
	private static final ClientTeamManagerImpl INSTANCE = new ClientTeamManagerImpl();
	public final Map<UUID, Team> teams = new HashMap<>();

	public static ClientTeamManagerImpl getInstance() {
		return INSTANCE;
	}

	public Optional<Team> getTeam(UUID id) {
		return Optional.ofNullable(teams.get(id));
	}
}
