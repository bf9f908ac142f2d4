package fr.jalvavik.teampins;

import host.Host;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

// Drives the mod through the host program, as a person typing its lines would; each test uses its own names.
abstract class HostTest {
	/**
	 * One host serves the whole run, so each test's players, teams and claims stay for later
	 * tests.
	 */
	static final Host HOST = Host.get();

	static void run(String... lines) {
		for (String line : lines) {
			HOST.handle(line);
		}
	}

	// Whoever plays on this machine logs out, and the named player logs in as the local client.
	static ServerPlayer local(String name) {
		if (Minecraft.getInstance().player != null) {
			HOST.logout(Minecraft.getInstance().player);
		}
		run("login " + name);
		return HOST.player(name);
	}

	static String lastChat(String name) {
		// Throws if the player has had no chat yet.
		List<String> chat = HOST.player(name).chat;
		return chat.get(chat.size() - 1);
	}

	static CustomPacketPayload lastReceived(String name) {
		List<CustomPacketPayload> received = HOST.player(name).received;
		return received.get(received.size() - 1);
	}
}
