package fr.jalvavik.teampins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbteams.api.Team;

import fr.jalvavik.teampins.data.PinNames;
import fr.jalvavik.teampins.data.TeamPin;
import fr.jalvavik.teampins.data.TeamPinsRepository;
import fr.jalvavik.teampins.network.SyncMembersPayload;
import fr.jalvavik.teampins.network.SyncPinsPayload;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;

class PinsTest extends HostTest {
	@Test
	void modStartRegistersPayloadsAndCommands() {
		assertTrue(PayloadRegistrar.TO_CLIENT.keySet().containsAll(List.of(SyncPinsPayload.TYPE, SyncMembersPayload.TYPE)));
		run("login s1");
		assertEquals(List.of("add", "clear", "list", "remove", "sync"), HOST.complete(HOST.player("s1"), "/teampins"));
	}

	@Test
	void addPinAtPlayerAndSyncTeam() {
		run("login a1", "login b1", "party a1 A1", "party b1 A1 member", "color A1 ff5555", "move a1 the_nether 5 70 -3",
				"a1 /teampins add   Base \t camp ");
		TeamPin pin = TeamPinsRepository.list(HOST.teams().team("A1")).get(0);
		assertEquals(List.of("Base camp", "minecraft:the_nether", new BlockPos(5, 70, -3), 0xFF5555),
				List.of(pin.name(), pin.dimension().toString(), pin.position(), pin.color()));
		assertEquals(List.of(pin), ((SyncPinsPayload) lastReceived("b1")).pins());
		assertEquals("Added pin \"Base camp\" at 5 70 -3 (id " + pin.id() + ")", lastChat("a1"));

		run("login n1", "n1 /teampins add x");
		assertEquals("You are not in an FTB Teams team", lastChat("n1"));
		run("a1 /teampins add \u200b \u0007");
		assertEquals("The pin name can't be blank", lastChat("a1"));
		assertEquals("x".repeat(63), PinNames.normalize("x".repeat(63) + " y"));
	}

	@Test
	void fullTeamAndDuplicateIdsAreRefused() {
		run("login a2", "party a2 A2");
		Team team = HOST.teams().team("A2");
		TeamPin first = TeamPin.create("p", ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"), new BlockPos(0, 0, 0), 0, UUID.randomUUID());
		assertTrue(TeamPinsRepository.add(team, first));
		assertFalse(TeamPinsRepository.add(team, first));
		for (int index = 1; index < TeamPinsRepository.MAX_PINS_PER_TEAM; index++) {
			TeamPinsRepository.add(team, TeamPin.create("p" + index, first.dimension(), first.position(), 0, first.creator()));
		}
		run("a2 /teampins add one more");
		assertEquals("Your team already has 512 pins", lastChat("a2"));
	}

	@Test
	void listRemoveAndClearFollowRanks() {
		run("login a3", "login b3", "party a3 A3", "party b3 A3 member", "a3 /teampins add Mine", "a3 /teampins add Farm", "a3 /teampins list");
		List<TeamPin> pins = TeamPinsRepository.list(HOST.teams().team("A3"));
		List<String> chat = HOST.player("a3").chat;
		assertEquals(List.of("2 pins for A3:", pins.get(0).id() + "  " + pins.get(0).name() + "  minecraft:overworld  0 64 0",
				pins.get(1).id() + "  " + pins.get(1).name() + "  minecraft:overworld  0 64 0"), chat.subList(chat.size() - 3, chat.size()));
		assertEquals(pins.stream().map(pin -> pin.id().toString()).sorted().toList(), HOST.complete(HOST.player("b3"), "/teampins remove"));

		run("b3 /teampins remove " + pins.get(0).id());
		assertEquals("Only officers, the owner or the pin's creator can do that", lastChat("b3"));
		run("b3 /teampins remove nope");
		assertEquals("That is not a pin id", lastChat("b3"));
		run("b3 /teampins remove " + new UUID(0, 5));
		assertEquals("No pin with id 00000000-0000-0000-0000-000000000005", lastChat("b3"));
		run("a3 /teampins remove " + pins.get(0).id());
		assertEquals(List.of(pins.get(1)), ((SyncPinsPayload) lastReceived("b3")).pins());

		run("b3 /teampins clear");
		assertEquals("Only officers, the owner or the pin's creator can do that", lastChat("b3"));
		run("a3 /teampins clear");
		assertEquals("Removed 1 pins", lastChat("a3"));
		assertEquals(List.of(), ((SyncPinsPayload) lastReceived("b3")).pins());
	}

	@Test
	void resyncOnCommandLoginTeamChangeAndColour() {
		run("login a4", "party a4 A4", "a4 /teampins add Home", "a4 /teampins sync");
		assertEquals("Team pins resent", lastChat("a4"));
		assertEquals(1, ((SyncPinsPayload) lastReceived("a4")).pins().size());
		run("login c4");
		assertEquals(new SyncPinsPayload(new UUID(0, 0), "", 0xFFFFFF, List.of()), lastReceived("c4"));
		run("party c4 A4 member");
		assertEquals("A4", ((SyncPinsPayload) lastReceived("c4")).teamName());
		run("color A4 123456");
		assertEquals(0x123456, ((SyncPinsPayload) lastReceived("c4")).teamColor());
	}

	@Test
	void pinsPersistAndInvalidEntriesAreSkipped() {
		run("login a5", "party a5 A5", "a5 /teampins add Kept", "reload");
		Team team = HOST.teams().team("A5");
		assertEquals("Kept", TeamPinsRepository.list(team).get(0).name());

		TeamPin later = new TeamPin(new UUID(0, 1), "Later", ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"), new BlockPos(1, 2, 3), 0, new UUID(0, 9), 20);
		TeamPin earlier = new TeamPin(new UUID(0, 2), "Earlier", later.dimension(), later.position(), 0, later.creator(), 10);
		CompoundTag blank = earlier.save();
		blank.putString("name", " ");
		ListTag stored = new ListTag();
		List.of(later.save(), new CompoundTag(), blank, earlier.save()).forEach(stored::add);
		team.getExtraData().put("teampins:pins", stored);
		assertEquals(List.of(earlier, later), TeamPinsRepository.list(team));
	}

	@Test
	void payloadRefusesOversizedCount() {
		RegistryFriendlyByteBuf pins = new RegistryFriendlyByteBuf();
		pins.writeUUID(new UUID(0, 0));
		pins.writeUtf("", 128);
		pins.writeInt(0);
		pins.writeVarInt(513);
		assertThrows(IllegalArgumentException.class, () -> SyncPinsPayload.STREAM_CODEC.decode(pins));
	}
}
