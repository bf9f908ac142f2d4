// Stands in for an FTB Teams team: name, ranks, properties and extra data, on the server or as the client sees it.
package dev.ftb.mods.ftbteams.api;

import dev.ftb.mods.ftbteams.api.property.TeamProperties;
import dev.ftb.mods.ftbteams.api.property.TeamProperty;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class Team {
	final Map<UUID, TeamRank> ranks = new LinkedHashMap<>();
	final Map<TeamProperty<?>, Object> properties = new HashMap<>();
	CompoundTag extraData = new CompoundTag();
	boolean dirty;
	private final UUID id;
	private final String name;
	private final MinecraftServer server;

	public Team(UUID id, String name, MinecraftServer server) {
		this.id = id;
		this.name = name;
		this.server = server;
	}

	public UUID getId() {
		return id;
	}

	public UUID getTeamId() {
		return id;
	}

	public Component getName() {
		return Component.literal(name);
	}

	public Component getColoredName() {
		return Component.literal(name).withColor(getProperty(TeamProperties.COLOR).rgb());
	}

	public boolean isClientTeam() {
		return server == null;
	}

	public TeamRank getRankForPlayer(UUID player) {
		return ranks.getOrDefault(player, TeamRank.NONE);
	}

	@SuppressWarnings("unchecked")
	public <T> T getProperty(TeamProperty<T> property) {
		return (T) properties.getOrDefault(property, property.defaultValue());
	}

	public CompoundTag getExtraData() {
		return extraData;
	}

	public void markDirty() {
		dirty = true;
	}

	public List<ServerPlayer> getOnlineMembers() {
		return server.getPlayerList().getPlayers().stream()
				.filter(player -> getRankForPlayer(player.getUUID()).isMemberOrBetter())
				.toList();
	}
}
