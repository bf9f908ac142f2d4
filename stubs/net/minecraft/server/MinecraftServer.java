// Stands in for the integrated server: its tick count, player list and tick events.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final PlayerList playerList = new PlayerList();
	private int tickCount;

	public int getTickCount() {
		return tickCount;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	public void tick() {
		tickCount++;
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}
}
