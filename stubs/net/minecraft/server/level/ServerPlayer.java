// Stands in for Minecraft's server-side player: profile, place, chat seen and packets received.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ServerPlayer {
	public final List<String> chat = new ArrayList<>();
	public final List<CustomPacketPayload> received = new ArrayList<>();
	private final GameProfile profile;
	private ServerLevel level = new ServerLevel(Level.OVERWORLD);
	private BlockPos position = new BlockPos(0, 64, 0);

	public ServerPlayer(String name) {
		profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
	}

	public UUID getUUID() {
		return profile.id();
	}

	public GameProfile getGameProfile() {
		return profile;
	}

	public ServerLevel serverLevel() {
		return level;
	}

	public BlockPos blockPosition() {
		return position;
	}

	public void moveTo(ResourceKey<Level> dimension, BlockPos position) {
		this.level = new ServerLevel(dimension);
		this.position = position;
	}

	/**
	 * The plain text is recorded in chat and printed, in red when flagged as a failure, while
	 * Minecraft sends the message to the player's client.
	 */
	public void sendSystemMessage(Component message, boolean failure) {
		chat.add(message.getString());
		System.out.println("[chat " + profile.name() + "] " + (failure ? "\u001b[31m" + message.getString() + "\u001b[0m" : message.getString()));
	}
}
