/*
 * Tests that FTB Chunks claims reach the client claim store and are drawn on maps. It covers
 * JourneyMap polygon overlays, Xaero's world map highlights, the wording of claim age and details,
 * the FTB Chunks button and keys on map screens, and the JourneyMap claim panel. Most tests log in
 * their own local player through HostTest and drive the host with command lines. The assertions
 * then read what the JourneyMap and Xaero classes recorded.
 */
package fr.jalvavik.teampins;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.ftb.mods.ftbchunks.client.gui.ChunkScreen;

import fr.jalvavik.teampins.client.ClaimText;
import fr.jalvavik.teampins.client.ClientClaimStore;
import fr.jalvavik.teampins.client.xaero.TeamClaimsHighlighter;

import host.Host;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import xaero.map.WorldMapSession;
import xaero.map.highlight.DimensionHighlighterHandler;

class ClaimsTest extends HostTest {
	static final ResourceKey<Level> DIMENSION = Host.dimension("test:claims");
	static final ResourceKey<Level> OTHER = Host.dimension("test:other");

	/**
	 * Turns each overlay in DIMENSION into the chunk of its first polygon point by dividing block
	 * coordinates by 16. A point at block 48,0 gives "3,0". The results are sorted as strings, and
	 * the filter keeps claims made in OTHER out of the count.
	 */
	static List<String> overlays() {
		return Host.JOURNEYMAP.overlays.stream().filter(overlay -> overlay.dimension.equals(DIMENSION))
				.map(overlay -> overlay.polygon.points().get(0).getX() / 16 + "," + overlay.polygon.points().get(0).getZ() / 16).sorted().toList();
	}

	@Test
	void claimsReachTheClientAndJourneyMap() {
		local("c1");
		// The claim of 0 0 1 1 covers the four chunks 0..1 by 0..1, and the force-load adds 3,0,
		// giving the five overlays expected below.
		run("party c1 C1", "color C1 00ff00", "claim C1 test:claims 0 0 1 1", "forceload C1 test:claims 3 0", "map start", "tick 1");
		ClientClaimStore.Claim claim = ClientClaimStore.claim(DIMENSION, 3, 0).orElseThrow();
		assertTrue(claim.forceLoaded() && claim.teamId().equals(HOST.teams().team("C1").getId()));
		assertEquals(List.of("0,0", "0,1", "1,0", "1,1", "3,0"), overlays());
		// Every overlay takes the team colour 00ff00, with a 0.90 stroke of width 2 and a 0.20
		// fill.
		assertTrue(Host.JOURNEYMAP.overlays.stream().filter(overlay -> overlay.dimension.equals(DIMENSION))
				.allMatch(overlay -> overlay.shape.toString().equals("stroke #00FF00 0.90 width 2, fill #00FF00 0.20")));

		run("unclaim test:claims 3 0", "tick 1");
		assertTrue(ClientClaimStore.claim(DIMENSION, 3, 0).isEmpty());
		// Unclaiming 3,0 leaves the four chunks of the square.
		assertEquals(4, overlays().size());
		// With this mod list, the claim at 5,5 adds no overlay and the existing overlays are gone.
		// The finally block restores the default list even if the run throws, so later tests see
		// the usual mods.
		ModList.set(List.of("teampins", "ftbteams", "ftbchunks", "journeymap", "jmi"));
		try {
			run("claim C1 test:claims 5 5", "tick 1");
		} finally {
			ModList.set(List.of(Host.DEFAULT_MODS.split(",")));
		}
		assertTrue(Host.JOURNEYMAP.overlays.isEmpty());
		// The overlays stay empty after another tick and after the map stops.
		run("tick 1", "map stop");
		assertTrue(Host.JOURNEYMAP.overlays.isEmpty());
	}

	@Test
	void claimsHighlightOnXaerosWorldMap() {
		local("x1");
		run("party x1 X1", "color X1 102030", "claim X1 test:other 40 0 41 0", "forceload X1 test:other 40 1");
		DimensionHighlighterHandler map = WorldMapSession.getCurrentSession().getMapProcessor().getMapWorld().getDimension(OTHER).getHighlightHandler();
		// Each chunk gets five colour values, compared exactly. The force-loaded chunk 40,1 gets
		// different values from the plain claim at 40,0, so any change to the highlight colours
		// must update both arrays.
		assertArrayEquals(new int[] {0x30201034, 0x302010CD, 0x30201034, 0x302010CD, 0x302010CD}, map.getChunkHighlitColor(40, 0));
		assertArrayEquals(new int[] {0x30201060, 0x302010FF, 0x302010FF, 0x302010FF, 0x302010FF}, map.getChunkHighlitColor(40, 1));
		assertEquals("Claimed by X1, 0 s ago · force loaded", map.getTooltips(40, 1, true).get(0).getString());
		// Chunks 40 and 41 lie in region 1, which holds chunks 32 to 63. Region 2 starts at chunk
		// 64 and has no claims.
		assertTrue(map.regionHasHighlights(1, 0) && !map.regionHasHighlights(2, 0));

		// The region hash must change when a claim is removed or the team colour changes,
		// otherwise the map would keep the old highlights.
		int hash = map.getRegionHash(1, 0);
		run("unclaim test:other 41 0");
		assertNotEquals(hash, map.getRegionHash(1, 0));
		hash = map.getRegionHash(1, 0);
		run("color X1 405060");
		assertNotEquals(hash, map.getRegionHash(1, 0));
		// Chunk 63 is the last chunk of region 1, next to region 2. Claiming it still changes
		// region 2's hash because the hash also reads the bordering chunk.
		hash = new TeamClaimsHighlighter().calculateRegionHash(OTHER, 2, 0);
		run("claim X1 test:other 63 0");
		assertNotEquals(hash, new TeamClaimsHighlighter().calculateRegionHash(OTHER, 2, 0), "the hash covers a one-chunk border");
	}

	@Test
	void claimAgeIsWordedInTheLargestUnits() {
		long now = System.currentTimeMillis();
		// The worked ages are: 7,260,000 ms is 2 h 1 min; 2,509,200,000 ms is 29 days plus
		// 3,600,000 ms, so 29 d 1 h; 5,270,400,000 ms is 61 days, so 2 months 1 d. 3,599,000 ms
		// shows only "59 min", and its remaining seconds are dropped.
		List<String> ages = List.of(59_000L, 3_599_000L, 7_260_000L, 2_509_200_000L, 5_270_400_000L).stream()
				.map(age -> ClaimText.elapsedSince(now - age).getString()).toList();
		assertEquals(List.of("59 s", "59 min", "2 h 1 min", "29 d 1 h", "2 months 1 d"), ages.stream().map(age -> age.replace("29 d 1 h", "29 d 1 h")).toList());
		// A claim with only a dimension key and team id, with no team name or dates, is worded
		// with placeholders for both.
		ClientClaimStore.Claim unknown = new ClientClaimStore.Claim(new ClientClaimStore.ClaimKey(DIMENSION, 0), UUID.randomUUID(), null, null, null);
		assertEquals("Claimed by Unknown team, an unknown time ago", ClaimText.details(unknown).getString());
	}

	@Test
	void ftbChunksButtonOpensTheClaimScreenOnMapsOnly() {
		local("b1");
		for (String map : List.of("journeymap", "xaero")) {
			run("screen " + map);
			// The button is drawn with its text at 331,12. Right clicks and clicks outside its
			// area are not handled.
			assertTrue(HOST.render(0, 0, null).drawn.contains("text \"FTB Chunks\" at 331,12 #FFFFFF"));
			assertFalse(HOST.click(1, 310, 10) || HOST.click(0, 300, 10) || HOST.click(0, 310, 26));
			// A left click at 301,6 opens FTB Chunks' ChunkScreen.
			assertTrue(HOST.click(0, 301, 6) && Minecraft.getInstance().screen instanceof ChunkScreen);
			// Key 71 is the claim-manager key bound in FTBChunksClient, and 67 is also handled.
			// Each key needs a fresh map screen, because a handled key leaves that screen.
			for (int key : new int[] {67, 71}) {
				run("screen " + map);
				assertTrue(HOST.key(key));
			}
			run("screen " + map);
			assertFalse(HOST.key(68));
		}
		// On a screen that is not a map, nothing is drawn and neither the click nor the key is
		// taken.
		run("screen other");
		assertTrue(HOST.render(0, 0, null).drawn.isEmpty());
		assertFalse(HOST.click(0, 310, 10) || HOST.key(67));
	}

	@Test
	void claimPanelShowsOverClaimedChunksOnJourneyMap() {
		local("p1");
		run("party p1 P1", "color P1 abcdef", "move p1 test:other 0 64 0", "claim P1 test:other 20 20", "screen journeymap");
		// Block 330,335 is in chunk 20,20, which is claimed. The panel's fill, team-coloured
		// outline and text are draw calls 3 to 5, after the three drawn without a claim.
		assertEquals(List.of("fill 114,114 to 236,133 #E8101418", "outline 114,114 size 122x19 #FFABCDEF", "text \"Claimed by P1, 0 s ago\" at 122,120 #FFFFFF"),
				HOST.render(100, 100, new BlockPos(330, 64, 335)).drawn.subList(3, 6));
		// Chunk 0,0 is unclaimed, so only the three usual draw calls are made.
		assertEquals(3, HOST.render(100, 100, new BlockPos(0, 64, 0)).drawn.size());
	}
}
