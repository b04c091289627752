package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;

/** Stand-in for the Minecraft 26.1 client: the host's Main fills it in. */
public final class Minecraft {
	private static final Minecraft INSTANCE = new Minecraft();
	public LocalPlayer player;
	public MultiPlayerGameMode gameMode;
	public final Font font = new Font();

	public static Minecraft getInstance() {
		return INSTANCE;
	}
}
