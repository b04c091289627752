/*
 * trigger stamps the wall-clock time, and render draws the line on every frame for 3000 ms after
 * that, centred across the screen a quarter of the way down. The count is read at draw time, so
 * the line shows the current number of totems rather than the number when triggered.
 */
package net.obmezo;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Notification overlay: one line, centred near the top of the screen, for a few seconds after a
 * totem is used.
 */
final class NotificationHud {
	private static final long DURATION_MILLIS = 3000L;
	private static final int COLOR = 0xFFFFD24D;

	private static long triggeredAtMillis = -1L; // negative until the first trigger

	private NotificationHud() {
	}

	static void trigger() {
		triggeredAtMillis = System.currentTimeMillis();
	}

	static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		// At exactly 3000 ms the line still shows; from 3001 ms on it is gone.
		if (triggeredAtMillis < 0 || System.currentTimeMillis() - triggeredAtMillis > DURATION_MILLIS) return;
		Minecraft client = Minecraft.getInstance();
		String line = Component.translatable("hud.autototem.notification", AutoTotemState.getTotemsRemaining()).getString();
		graphics.text(client.font, line, (graphics.guiWidth() - client.font.width(line)) / 2, graphics.guiHeight() / 4, COLOR);
	}
}
