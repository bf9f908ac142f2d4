/*
 * Registers the two server-to-client sync payloads with NeoForge under protocol version "1" and
 * offers typed helpers that send each payload to one player.
 */
package fr.jalvavik.teampins.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class TeamPinsNetwork {
	private TeamPinsNetwork() {
	}

	public static void register(RegisterPayloadHandlersEvent event) {
		// Client and server compare this version string when they negotiate the channel, so it
		// should change whenever a codec's field layout changes.
		PayloadRegistrar registrar = event.registrar("1");
		registrar.playToClient(SyncPinsPayload.TYPE, SyncPinsPayload.STREAM_CODEC,
				(payload, context) -> SyncPinsPayload.handle(payload, context));
		registrar.playToClient(SyncMembersPayload.TYPE, SyncMembersPayload.STREAM_CODEC,
				(payload, context) -> SyncMembersPayload.handle(payload, context));
	}

	public static void send(ServerPlayer player, SyncPinsPayload payload) {
		PacketDistributor.sendToPlayer(player, payload);
	}

	public static void send(ServerPlayer player, SyncMembersPayload payload) {
		PacketDistributor.sendToPlayer(player, payload);
	}
}
