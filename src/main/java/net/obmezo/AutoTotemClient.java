/*
 * Sets the mod up once at client start: the settings are loaded a single time, and that one object
 * is shared by the per-tick TotemLogic call and the stats HUD layer.
 */
package net.obmezo;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;

/** The mod's start: loads the settings, runs TotemLogic each client tick and registers both HUD elements. */
public final class AutoTotemClient implements ClientModInitializer {
	private static final String MOD_ID = "autototem";

	private final TotemLogic logic = new TotemLogic();

	@Override
	public void onInitializeClient() {
		AutoTotemConfig config = AutoTotemConfig.load();
		ClientTickEvents.END_CLIENT_TICK.register(client -> logic.tick(client, config, config.enabled));
		// Layers added with addLast draw in the order they were added, so the notification line is
		// drawn after the stats box. The stats box is skipped while there is no player.
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(MOD_ID, "stats"), (graphics, deltaTracker) -> {
			Minecraft client = Minecraft.getInstance();
			if (client.player != null) StatsHud.render(graphics, client, config.statsHud);
		});
		HudElementRegistry.addLast(Identifier.fromNamespaceAndPath(MOD_ID, "notification"), NotificationHud::render);
	}
}
