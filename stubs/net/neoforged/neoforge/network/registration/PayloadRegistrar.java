// Stands in for NeoForge's payload registrar: keeps each client-bound payload's codec and handler.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class PayloadRegistrar {
	public static final Map<CustomPacketPayload.Type<?>, Registered<?>> TO_CLIENT = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<RegistryFriendlyByteBuf, T> codec, BiConsumer<T, IPayloadContext> handler) {
		// One static map serves every registrar, so registering a type again replaces it, where
		// NeoForge rejects a duplicate id.
		TO_CLIENT.put(type, new Registered<>(codec, handler));
		return this;
	}

	public record Registered<T extends CustomPacketPayload>(StreamCodec<RegistryFriendlyByteBuf, T> codec,
			BiConsumer<T, IPayloadContext> handler) {
	}
}
