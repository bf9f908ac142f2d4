// Stands in for Minecraft's command source: the player who typed the command, and their chat.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player) {
	public ServerPlayer getPlayer() {
		return player;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) {
			throw new CommandSyntaxException(() -> "A player is required to run this command here");
		}
		return player;
	}

	/**
	 * broadcastToOps is ignored here, while Minecraft also relays such a message to operators when
	 * it is true.
	 */
	public void sendSuccess(Supplier<Component> message, boolean broadcastToOps) {
		player.sendSystemMessage(message.get(), false);
	}

	public void sendFailure(Component message) {
		player.sendSystemMessage(message, true);
	}
}
