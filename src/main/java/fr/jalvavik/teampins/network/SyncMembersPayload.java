/*
 * Server-to-client packet with team members' ids, names, dimensions, positions, colors and an ally
 * flag. The codec writes a varint count and then each member's fields in a fixed order that decode
 * reads back in the same order. On the client the list is handed to JourneyMapMembers.replace on
 * the main thread.
 */
package fr.jalvavik.teampins.network;

import fr.jalvavik.teampins.client.JourneyMapMembers;
import fr.jalvavik.teampins.data.PinNames;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SyncMembersPayload(List<SyncMembersPayload.Member> members) implements CustomPacketPayload {
	public static final Type<SyncMembersPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("teampins",
			"sync_members"));
	public static final StreamCodec<RegistryFriendlyByteBuf, SyncMembersPayload> STREAM_CODEC = StreamCodec.of(
			(buffer, payload) -> encode(buffer, payload), buffer -> decode(buffer));

	public SyncMembersPayload {
		// The copy makes the payload's list unmodifiable, so later edits to the caller's list do
		// not change what is sent.
		members = List.copyOf(members);
	}

	private static void encode(RegistryFriendlyByteBuf buffer, SyncMembersPayload payload) {
		buffer.writeVarInt(payload.members.size());
		for (Member member : payload.members) {
			buffer.writeUUID(member.id());
			// Names longer than PinNames.MAX_LENGTH make the write fail, which matches the read
			// limit in decode.
			buffer.writeUtf(member.name(), PinNames.MAX_LENGTH);
			buffer.writeResourceLocation(member.dimension());
			buffer.writeBlockPos(member.position());
			buffer.writeInt(member.color() & 0x00FFFFFF);
			buffer.writeBoolean(member.ally());
		}
	}

	private static SyncMembersPayload decode(RegistryFriendlyByteBuf buffer) {
		int count = buffer.readVarInt();
		// The count is checked before the list is allocated, so a bad length cannot ask for a huge
		// list; one packet holds at most 256 members.
		if (count < 0 || count > 256) {
			throw new IllegalArgumentException("Invalid TeamPins member payload size: " + count);
		}

		List<Member> members = new ArrayList<>(count);
		for (int index = 0; index < count; index++) {
			members.add(new Member(
					buffer.readUUID(),
					buffer.readUtf(PinNames.MAX_LENGTH),
					buffer.readResourceLocation(),
					buffer.readBlockPos(),
					buffer.readInt() & 0x00FFFFFF,
					buffer.readBoolean()));
		}
		return new SyncMembersPayload(members);
	}

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}

	public static void handle(SyncMembersPayload payload, IPayloadContext context) {
		// enqueueWork runs the replace on the client main thread instead of the network thread.
		context.enqueueWork(() -> JourneyMapMembers.replace(payload.members));
	}

	public record Member(UUID id, String name, ResourceLocation dimension, BlockPos position, int color, boolean ally) {
	}
}
