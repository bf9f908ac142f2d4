/*
 * Server-to-client packet with one team's id, name and color and its full pin list, handed to
 * ClientPinStore.replace on the client main thread. encode and decode walk the same field order,
 * so a change to one must be made in the other. The pin count is capped by the repository's
 * per-team limit.
 */
package fr.jalvavik.teampins.network;

import fr.jalvavik.teampins.client.ClientPinStore;
import fr.jalvavik.teampins.data.PinNames;
import fr.jalvavik.teampins.data.TeamPin;
import fr.jalvavik.teampins.data.TeamPinsRepository;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncPinsPayload(UUID teamId, String teamName, int teamColor, List<TeamPin> pins)
		implements CustomPacketPayload {
	public static final Type<SyncPinsPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("teampins",
			"sync_pins"));
	public static final StreamCodec<RegistryFriendlyByteBuf, SyncPinsPayload> STREAM_CODEC = StreamCodec.of(
			(buffer, payload) -> encode(buffer, payload), buffer -> decode(buffer));

	public SyncPinsPayload {
		// A null team name becomes empty, so writeUtf in encode never receives null.
		teamName = teamName == null ? "" : teamName;
		pins = List.copyOf(pins);
	}

	private static void encode(RegistryFriendlyByteBuf buffer, SyncPinsPayload payload) {
		buffer.writeUUID(payload.teamId);
		// Team names are limited to 128 characters at both ends and pin names to 64.
		buffer.writeUtf(payload.teamName, 128);
		buffer.writeInt(payload.teamColor & 0x00FFFFFF);
		buffer.writeVarInt(payload.pins.size());
		for (TeamPin pin : payload.pins) {
			buffer.writeUUID(pin.id());
			buffer.writeUtf(pin.name(), PinNames.MAX_LENGTH);
			buffer.writeResourceLocation(pin.dimension());
			buffer.writeBlockPos(pin.position());
			buffer.writeInt(pin.color() & 0x00FFFFFF);
			buffer.writeUUID(pin.creator());
			buffer.writeLong(pin.createdAt());
		}
	}

	private static SyncPinsPayload decode(RegistryFriendlyByteBuf buffer) {
		UUID teamId = buffer.readUUID();
		String teamName = buffer.readUtf(128);
		// Masking to 24 bits drops any high byte, so 0xFF00FF00 reads as 0x00FF00.
		int teamColor = buffer.readInt() & 0x00FFFFFF;
		int count = buffer.readVarInt();
		// A negative count or one above 512 throws before allocation, which fails decoding of the
		// whole packet.
		if (count < 0 || count > TeamPinsRepository.MAX_PINS_PER_TEAM) {
			throw new IllegalArgumentException("Invalid TeamPins payload size: " + count);
		}

		List<TeamPin> pins = new ArrayList<>(count);
		for (int index = 0; index < count; index++) {
			UUID id = buffer.readUUID();
			String name = buffer.readUtf(PinNames.MAX_LENGTH);
			ResourceLocation dimension = buffer.readResourceLocation();
			BlockPos position = buffer.readBlockPos();
			int color = buffer.readInt() & 0x00FFFFFF;
			UUID creator = buffer.readUUID();
			long createdAt = buffer.readLong();
			// The record constructor is called directly, so names are not normalized again and the
			// blank-name and negative-time checks in TeamPin.load are not applied here.
			pins.add(new TeamPin(id, name, dimension, position, color, creator, createdAt));
		}
		return new SyncPinsPayload(teamId, teamName, teamColor, pins);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(SyncPinsPayload payload, IPayloadContext context) {
		context.enqueueWork(() -> ClientPinStore.replace(payload));
	}
}
