/*
 * Tests that team pins and team members show on JourneyMap as waypoints and in Xaero's minimap as
 * third-party waypoints. Their colour follows the team's colour. Members of other teams show only
 * when the alliance is mutual, and logging out empties the maps and the client stores.
 */
package fr.jalvavik.teampins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.jalvavik.teampins.client.ClientClaimStore;
import fr.jalvavik.teampins.client.ClientPinStore;
import fr.jalvavik.teampins.network.SyncMembersPayload;

import host.Host;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.world.container.MinimapWorldRootContainer;

class MapsTest extends HostTest {
	static List<String> journeyMap() {
		return Host.JOURNEYMAP.waypoints.stream().map(Object::toString).toList();
	}

	/**
	 * Reads the waypoints registered under teampins:shared_team_pins in the sub-container for one
	 * dimension. Dimensions are written as "dim%" followed by the namespace, "$" and the path.
	 */
	static List<String> xaero(String dimension) {
		MinimapWorldRootContainer root = BuiltInHudModules.MINIMAP.getCurrentSession().getWorldManager().getAutoRootContainer();
		return root.addSubContainer(root.getPath().resolve(dimension)).getThirdPartyWaypointManager()
				.get(ResourceLocation.fromNamespaceAndPath("teampins", "shared_team_pins")).waypoints().values().stream().map(Object::toString).toList();
	}

	@Test
	void pinsShowOnJourneyMapAndXaeroInTeamColour() {
		local("m1");
		// The first pin is added at the default position 0 64 0 in the overworld. The second is
		// added after moving to the End.
		run("party m1 M1", "color M1 ff5050", "m1 /teampins add base", "move m1 the_end 1 2 3", "m1 /teampins add End");
		assertEquals(List.of("waypoint \"base\" minecraft:overworld 0 64 0 #FF5050 TeamPins — M1",
				"waypoint \"End\" minecraft:the_end 1 2 3 #FF5050 TeamPins — M1"), journeyMap());
		// Xaero gets the pin's initial in brackets and a named colour instead of the RGB value:
		// ff5050 shows as RED.
		assertEquals(List.of("waypoint [B] \"base\" 0 64 0 RED"), xaero("dim%minecraft$overworld"));
		assertEquals(List.of("waypoint [E] \"End\" 1 2 3 RED"), xaero("dim%minecraft$the_end"));

		// After one pin is removed and the team colour changes, the remaining pin is recoloured on
		// both maps, and 5555ff shows as LIGHT_BLUE in Xaero.
		run("m1 /teampins remove " + ClientPinStore.pins().get(0).id(), "color M1 5555ff");
		assertEquals(List.of("waypoint \"End\" minecraft:the_end 1 2 3 #5555FF TeamPins — M1"), journeyMap());
		assertEquals(List.of(), xaero("dim%minecraft$overworld"));
		assertEquals(List.of("waypoint [E] \"End\" 1 2 3 LIGHT_BLUE"), xaero("dim%minecraft$the_end"));
	}

	@Test
	void teammatesAndMutualAlliesShowOnJourneyMap() {
		local("t1");
		// t2 is a member of T1, T3 and T1 ally each other, and only T1 allies T4. So t1 sees t2
		// and t3, but not t4.
		run("login t2", "login t3", "login t4", "party t1 T1", "party t2 T1 member", "party t3 T3", "party t4 T4",
				"color T1 112233", "color T3 445566", "ally T1 T3", "ally T3 T1", "ally T1 T4", "move t3 the_nether 7 8 9", "tick 20");
		assertEquals(List.of("waypoint \"t2\" minecraft:overworld 0 64 0 #112233 ", "waypoint \"t3 (ally)\" minecraft:the_nether 7 8 9 #445566 "),
				journeyMap());

		// Once T3 drops the alliance, t3 leaves t1's map.
		run("unally T3 T1", "tick 20");
		assertEquals(List.of("waypoint \"t2\" minecraft:overworld 0 64 0 #112233 "), journeyMap());
		run("login t5", "tick 20");
		// A player with no team is sent an empty member list.
		assertEquals(new SyncMembersPayload(List.of()), lastReceived("t5"));

		// With this mod list, restoring the alliance does not bring t3 back on the map. The
		// finally block restores the default mods even if the run throws.
		ModList.set(List.of("teampins", "ftbteams", "journeymap", "journeymapteams"));
		try {
			run("ally T3 T1", "tick 20");
		} finally {
			ModList.set(List.of(Host.DEFAULT_MODS.split(",")));
		}
		assertEquals(List.of("waypoint \"t2\" minecraft:overworld 0 64 0 #112233 "), journeyMap());
	}

	@Test
	void logoutEmptiesTheMaps() {
		local("l1");
		run("party l1 L1", "login l2", "party l2 L1 member", "l1 /teampins add Camp", "claim L1 test:logout 0 0", "map start", "tick 20");
		// The two waypoints are the Camp pin and teammate l2, and the claim gives the one overlay.
		assertEquals(2, journeyMap().size());
		assertEquals(1, Host.JOURNEYMAP.overlays.size());
		run("logout l1");
		assertTrue(Host.JOURNEYMAP.waypoints.isEmpty() && Host.JOURNEYMAP.overlays.isEmpty() && ClientPinStore.pins().isEmpty()
				&& ClientClaimStore.claims().isEmpty());
	}
}
