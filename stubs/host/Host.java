// Stands in for NeoForge and the game: a singleplayer world opened to LAN, driven by lines typed on standard input.
package host;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ftb.mods.ftbchunks.data.ClaimedChunks;
import dev.ftb.mods.ftbteams.api.FTBTeamsAPI;
import dev.ftb.mods.ftbteams.api.TeamManager;
import dev.ftb.mods.ftbteams.api.TeamRank;

import fr.jalvavik.teampins.TeamPins;
import fr.jalvavik.teampins.client.ClientEvents;
import fr.jalvavik.teampins.client.TeamPinsJourneyMapPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import journeymap.api.v2.client.event.MappingEvent;
import journeymap.api.v2.client.util.UIState;
import journeymap.api.v2.common.event.ClientEventRegistry;
import journeymap.client.api.ClientAPI;
import journeymap.client.ui.fullscreen.Fullscreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.map.WorldMapSession;
import xaero.map.gui.GuiMap;
import xaero.map.highlight.DimensionHighlighterHandler;

public final class Host {
	public static final String DEFAULT_MODS = "teampins,ftbteams,ftbchunks,journeymap,xaerominimap,xaeroworldmap";
	public static final ClientAPI JOURNEYMAP = new ClientAPI();
	private static Host instance;
	public final MinecraftServer server = new MinecraftServer();
	private final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
	private final Map<String, ServerPlayer> players = new HashMap<>();

	public static void main(String[] args) throws IOException {
		Host host = get();
		BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = input.readLine(); line != null; line = input.readLine()) {
			if (!line.isBlank() && !line.startsWith("#")) {
				System.out.println("> " + line);
				try {
					host.handle(line);
				} catch (RuntimeException exception) {
					System.out.println("! " + exception);
				}
			}
		}
	}

	// Starts the game once, as NeoForge would: Mixin, the mod list, the mod, its client listeners, payloads, commands.
	public static synchronized Host get() {
		if (instance == null) {
			HostMixinService.boot();
			// The mod list comes from the teampins.mods system property, split on commas, instead
			// of from the mods NeoForge finds at launch.
			ModList.set(List.of(System.getProperty("teampins.mods", DEFAULT_MODS).split(",")));
			instance = new Host();
		}
		return instance;
	}

	private Host() {
		IEventBus modBus = BusBuilder.builder().build();
		// The mod is built here with a fresh mod bus, whereas NeoForge's loader constructs it and
		// passes its own bus.
		new TeamPins(modBus);
		// Only ClientEvents is registered, by hand, and only when its annotation lists the current
		// dist; NeoForge registers every @EventBusSubscriber class itself.
		if (Arrays.asList(ClientEvents.class.getAnnotation(EventBusSubscriber.class).value()).contains(FMLEnvironment.dist)) {
			NeoForge.EVENT_BUS.register(ClientEvents.class);
		}
		modBus.post(new RegisterPayloadHandlersEvent());
		if (ModList.get().isLoaded("ftbteams")) {
			FTBTeamsAPI.api().setManager(new TeamManager(server));
		}
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands));
		if (ModList.get().isLoaded("journeymap")) {
			// The plugin is initialized here directly, whereas JourneyMap itself finds classes
			// marked @JourneyMapPlugin and calls initialize.
			new TeamPinsJourneyMapPlugin().initialize(JOURNEYMAP);
		}
	}

	public void handle(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
			case "login" -> login(player(words[1]));
			case "logout" -> logout(player(words[1]));
			case "party" -> teams().join(player(words[1]), words[2],
					words.length > 3 ? TeamRank.valueOf(words[3].toUpperCase(Locale.ROOT)) : TeamRank.MEMBER);
			case "solo" -> teams().join(player(words[1]), words[1], TeamRank.OWNER);
			case "ally", "unally" -> teams().ally(teams().team(words[1]), teams().team(words[2]), words[0].equals("ally"));
			case "color" -> teams().setColor(teams().team(words[1]), Integer.parseInt(words[2], 16));
			case "move" -> player(words[1]).moveTo(dimension(words[2]), new BlockPos(number(words[3]), number(words[4]), number(words[5])));
			case "tick" -> tick(words.length > 1 ? number(words[1]) : 1);
			case "reload" -> teams().saveAndReload();
			case "map" -> ClientEventRegistry.MAPPING_EVENT.post(new MappingEvent(words[1].equals("start")
					? MappingEvent.Stage.MAPPING_STARTED : MappingEvent.Stage.MAPPING_STOPPED));
			case "claim", "forceload", "unclaim" -> claim(words);
			case "look" -> look(dimension(words[1]), number(words[2]), number(words[3]));
			case "screen" -> openScreen(words[1]);
			case "render" -> render(number(words[1]), number(words[2]),
					words.length > 3 ? new BlockPos(number(words[3]), 64, number(words[4])) : null);
			case "click" -> System.out.println("cancelled: " + click(number(words[1]), number(words[2]), number(words[3])));
			case "key" -> System.out.println("cancelled: " + key(number(words[1])));
			case "complete" -> System.out.println("[completions] " + complete(player(words[1]), line.trim().split("\\s+", 3)[2]));
			default -> chat(player(words[0]), line.trim().substring(words[0].length()).trim());
		}
	}

	public ServerPlayer player(String name) {
		return players.computeIfAbsent(name, ServerPlayer::new);
	}

	public TeamManager teams() {
		return FTBTeamsAPI.api().getManager();
	}

	public static ResourceKey<Level> dimension(String name) {
		return ResourceKey.create(Registries.DIMENSION, ResourceLocation.tryParse(name));
	}

	private static int number(String text) {
		return Integer.parseInt(text);
	}

	// The first player to log in while no one plays on this machine is the local client; the others are LAN guests.
	public void login(ServerPlayer player) {
		server.getPlayerList().getPlayers().add(player);
		if (Minecraft.getInstance().player == null) {
			// The client's player is the very same ServerPlayer object, whereas in the game the
			// client holds a separate LocalPlayer.
			Minecraft.getInstance().player = player;
			if (ModList.get().isLoaded("xaerominimap")) {
				BuiltInHudModules.MINIMAP.setCurrentSession(new MinimapSession());
			}
			if (ModList.get().isLoaded("xaeroworldmap")) {
				WorldMapSession.start();
			}
			if (ModList.get().isLoaded("ftbchunks")) {
				ClaimedChunks.sendAll();
			}
		}
		if (FTBTeamsAPI.api().isManagerLoaded()) {
			teams().playerLoggedIn(player);
		}
	}

	public void logout(ServerPlayer player) {
		if (player == Minecraft.getInstance().player) {
			NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
			BuiltInHudModules.MINIMAP.setCurrentSession(null);
			WorldMapSession.stop();
			Minecraft.getInstance().player = null;
			Minecraft.getInstance().screen = null;
		}
		server.getPlayerList().getPlayers().remove(player);
	}

	public void tick(int count) {
		for (int tick = 0; tick < count; tick++) {
			// Server and client ticks run one after the other on this thread, whereas the game
			// runs the integrated server on its own thread.
			server.tick();
			NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
		}
	}

	public void chat(ServerPlayer player, String text) {
		if (!server.getPlayerList().getPlayers().contains(player)) {
			throw new IllegalArgumentException(player.getGameProfile().getName() + " is not online");
		}
		if (!text.startsWith("/")) {
			// Plain chat is only printed here, not broadcast to the other players as the game's
			// server does.
			System.out.println("<" + player.getGameProfile().getName() + "> " + text);
			return;
		}
		try {
			commands.execute(text.substring(1), new CommandSourceStack(player));
		} catch (CommandSyntaxException exception) {
			player.sendSystemMessage(exception.getRawMessage() instanceof Component component ? component
					: Component.literal(exception.getMessage()), true);
		}
	}

	public List<String> complete(ServerPlayer player, String text) {
		return commands.suggest(text.substring(1), new CommandSourceStack(player));
	}

	// claim|forceload <team> <dimension> <x> <z> [<x2> <z2>], unclaim <dimension> <x> <z> [<x2> <z2>]: chunk coordinates.
	private void claim(String[] words) {
		int first = words[0].equals("unclaim") ? 1 : 2;
		ResourceKey<Level> dimension = dimension(words[first]);
		int x1 = number(words[first + 1]);
		int z1 = number(words[first + 2]);
		int x2 = words.length > first + 3 ? number(words[first + 3]) : x1;
		int z2 = words.length > first + 4 ? number(words[first + 4]) : z1;
		for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
			for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
				if (first == 1) {
					ClaimedChunks.unclaim(dimension, x, z);
				} else {
					ClaimedChunks.claim(dimension, teams().team(words[1]).getId(), x, z, words[0].equals("forceload"));
				}
			}
		}
	}

	// What Xaero's World Map shows of a chunk: whether its region has highlights, the region hash, colours, tooltips.
	public void look(ResourceKey<Level> dimension, int chunkX, int chunkZ) {
		DimensionHighlighterHandler handler = WorldMapSession.getCurrentSession().getMapProcessor().getMapWorld()
				.getDimension(dimension).getHighlightHandler();
		int[] colors = handler.getChunkHighlitColor(chunkX, chunkZ);
		System.out.printf("[Xaero's World Map] region %d %d: highlights %s, hash %d%n", chunkX >> 5, chunkZ >> 5,
				handler.regionHasHighlights(chunkX >> 5, chunkZ >> 5), handler.getRegionHash(chunkX >> 5, chunkZ >> 5));
		System.out.println("[Xaero's World Map] colours (fill, top, right, bottom, left): "
				+ (colors == null ? "none" : Arrays.stream(colors).mapToObj(color -> String.format("%08X", color)).toList()));
		for (boolean blunt : new boolean[] {false, true}) {
			handler.getTooltips(chunkX, chunkZ, blunt).forEach(tip -> System.out.println("[Xaero's World Map] tooltip: " + tip.getString()));
		}
	}

	// screen journeymap|xaero|<other>: opens JourneyMap's full map (of the local player's dimension), Xaero's map, or another screen.
	public void openScreen(String name) {
		Screen screen = switch (name) {
			case "journeymap" -> {
				Fullscreen fullscreen = new Fullscreen();
				fullscreen.uiState = new UIState(Minecraft.getInstance().player.serverLevel().dimension());
				yield fullscreen;
			}
			case "xaero" -> new GuiMap();
			default -> new Screen();
		};
		Minecraft.getInstance().screen = screen;
	}

	public GuiGraphics render(int mouseX, int mouseY, BlockPos blockAtMouse) {
		Screen screen = Minecraft.getInstance().screen;
		if (screen instanceof Fullscreen fullscreen) {
			fullscreen.blockAtMouse = blockAtMouse;
		}
		GuiGraphics graphics = new GuiGraphics();
		NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(screen, graphics, mouseX, mouseY));
		return graphics;
	}

	public boolean click(int button, int mouseX, int mouseY) {
		return NeoForge.EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(Minecraft.getInstance().screen, mouseX, mouseY, button)).isCanceled();
	}

	public boolean key(int keyCode) {
		return NeoForge.EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(Minecraft.getInstance().screen, keyCode)).isCanceled();
	}
}
