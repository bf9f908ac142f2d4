// Stands in for NeoForge's packet sending: encodes with the registered codec; the local client decodes and handles it.
package net.neoforged.neoforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		send(player, payload);
	}

	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void send(ServerPlayer player, T payload) {
		PayloadRegistrar.Registered<T> registered = (PayloadRegistrar.Registered<T>) PayloadRegistrar.TO_CLIENT.get(payload.type());
		if (registered == null) {
			throw new IllegalStateException("Unregistered payload " + payload.type().id());
		}
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		registered.codec().encode(buffer, payload);
		// Each packet crosses the wire as bytes; only the local client's game runs here to handle it.
		T received = registered.codec().decode(buffer);
		player.received.add(received);
		if (player == Minecraft.getInstance().player) {
			registered.handler().accept(received, Runnable::run);
		}
	}
}
