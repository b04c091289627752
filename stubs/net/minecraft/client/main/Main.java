package net.minecraft.client.main;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;

/** Stand-in for the game: loads the mod that fabric.mod.json names, then plays typed commands, one a line (see the README). */
public final class Main {
	private Main() {
	}

	/**
	 * Unlike Minecraft's Main, which opens the game window, this calls the client entrypoints and
	 * loads en_us.json into Component.LANG. It then runs one command per input line, printing a
	 * reply, or a line starting with ? when a command fails.
	 */
	public static void main(String[] args) throws Exception {
		JsonObject mod = read("fabric.mod.json");
		for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
		}
		for (Map.Entry<String, JsonElement> e : read("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()) {
			Component.LANG.put(e.getKey(), e.getValue().getAsString());
		}
		Minecraft client = Minecraft.getInstance();
		client.player = new LocalPlayer();
		client.gameMode = new MultiPlayerGameMode();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				System.out.println(run(client, line.trim().split("\\s+")));
			} catch (RuntimeException ex) {
				System.out.println("? " + line + ": " + ex);
			}
		}
	}

	private static JsonObject read(String resource) throws IOException {
		try (InputStream in = Main.class.getClassLoader().getResourceAsStream(resource)) {
			if (in == null) throw new FileNotFoundException(resource);
			return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		}
	}

	private static String run(Minecraft client, String[] w) throws InterruptedException {
		LocalPlayer player = client.player;
		switch (w[0]) {
			case "slot" -> player.inventoryMenu.slots.get(Integer.parseInt(w[1])).set(new ItemStack(new Item(w[2]), Integer.parseInt(w[3])));
			case "health" -> player.health = Float.parseFloat(w[1]);
			case "pop" -> {
				if (!player.getOffhandItem().is(Items.TOTEM_OF_UNDYING)) throw new IllegalStateException("no totem in the offhand");
				player.getOffhandItem().shrink(1);
				// A use here only shrinks the stack and sets health to 1; the game also clears and
				// grants effects and plays the totem animation.
				player.health = 1f;
			}
			case "open" -> player.containerMenu = new AbstractContainerMenu(1, 27);
			case "close" -> player.containerMenu = player.inventoryMenu;
			case "gamemode" -> {
				if (!List.of("survival", "creative", "spectator").contains(w[1])) throw new IllegalArgumentException("unknown game mode");
				player.gameType = w[1];
			}
			case "tick" -> {
				for (int i = Integer.parseInt(w[1]); i > 0; i--) ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));
			}
			case "wait" -> Thread.sleep((long) (Double.parseDouble(w[1]) * 1000));
			case "render" -> {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
				HudElementRegistry.ELEMENTS.values().forEach(element -> element.render(graphics, new DeltaTracker() { }));
			}
			case "inv" -> {
				StringBuilder out = new StringBuilder("offhand " + player.getOffhandItem());
				for (Slot slot : player.inventoryMenu.slots.subList(0, 45)) {
					if (!slot.getItem().isEmpty()) out.append(", ").append(slot.index).append(' ').append(slot.getItem());
				}
				return out.toString();
			}
			default -> throw new IllegalArgumentException("unknown command");
		}
		return "ok " + String.join(" ", w) + " (health " + player.health + ", offhand " + player.getOffhandItem() + ")";
	}
}
