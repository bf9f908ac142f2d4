// Stands in for FTB Teams' events: the hooks mods listen on, and the base of their event objects.
package dev.ftb.mods.ftbteams.api.event;

import dev.ftb.mods.ftbteams.api.Team;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.server.level.ServerPlayer;

public class TeamEvent {
	public static final Hook<PlayerLoggedInAfterTeamEvent> PLAYER_LOGGED_IN = new Hook<>();
	public static final Hook<PlayerChangedTeamEvent> PLAYER_CHANGED = new Hook<>();
	public static final Hook<TeamPropertiesChangedEvent> PROPERTIES_CHANGED = new Hook<>();
	public static final Hook<ClientTeamPropertiesChangedEvent> CLIENT_PROPERTIES_CHANGED = new Hook<>();

	private final Team team;
	private final ServerPlayer player;

	public TeamEvent(Team team, ServerPlayer player) {
		this.team = team;
		this.player = player;
	}

	public Team getTeam() {
		return team;
	}

	// The player the event is about, or null (offline, or a team event).
	public ServerPlayer getPlayer() {
		return player;
	}

	public static final class Hook<T> {
		private final List<Consumer<T>> listeners = new ArrayList<>();

		public void register(Consumer<T> listener) {
			listeners.add(listener);
		}

		public void post(T event) {
			listeners.forEach(listener -> listener.accept(event));
		}
	}
}
