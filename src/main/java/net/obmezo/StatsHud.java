/*
 * Draws a two-line translucent box showing how many totems remain and how long ago one was last
 * popped, reading live values from AutoTotemState or fixed sample values in preview mode. render
 * resolves the position from config and delegates to renderAt, while getWidth and getHeight report
 * the scaled size using the same baseWidth that renderAt draws with.
 */
package net.obmezo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

/**
 * Stats overlay: free totems left + time since the last pop, as a 2-line box.
 */
public final class StatsHud {
	private static final int MIN_WIDTH = 120;
	private static final int HEIGHT = 34; // 2 lines + padding
	private static final int PADDING = 4;
	private static final int DEFAULT_MARGIN = 10;

	private StatsHud() {
	}

	/**
	 * A negative coordinate counts as unset and falls back to the default margin, so x = -1
	 * resolves to 10.
	 */
	public static int resolveX(AutoTotemConfig.StatsHudConfig cfg) {
		return cfg.x >= 0 ? cfg.x : DEFAULT_MARGIN;
	}

	public static int resolveY(AutoTotemConfig.StatsHudConfig cfg) {
		return cfg.y >= 0 ? cfg.y : DEFAULT_MARGIN;
	}

	/** Scaled width and height. */
	public static int getWidth(Minecraft client, AutoTotemConfig.StatsHudConfig cfg, boolean preview) {
		// For example, a base width of 120 at scale 1.5 rounds to 180.
		return Math.round(baseWidth(client, preview) * cfg.scale);
	}

	public static int getHeight(AutoTotemConfig.StatsHudConfig cfg) {
		return Math.round(HEIGHT * cfg.scale);
	}

	public static void render(GuiGraphicsExtractor graphics, Minecraft client, AutoTotemConfig.StatsHudConfig cfg) {
		renderAt(graphics, client, cfg, resolveX(cfg), resolveY(cfg), false);
	}

	/** Renders at (x,y) scaled; when preview, shows sample values (no real data needed). */
	public static void renderAt(GuiGraphicsExtractor graphics, Minecraft client, AutoTotemConfig.StatsHudConfig cfg,
	                           int x, int y, boolean preview) {
		String line1 = remainingLine(preview);
		String line2 = lastUsedLine(preview);

		// Width and HEIGHT stay unscaled here because the pose scale below applies cfg.scale to
		// everything drawn.
		int w = baseWidth(client, preview);

		// The background uses 60% of the opacity and the text 0.2 more, capped at 1, so opacity
		// 0.5 gives a background alpha of 77 and a text alpha of 179.
		int bgAlpha = alpha(cfg.opacity * 0.6f);
		int textAlpha = alpha(Math.min(1f, cfg.opacity + 0.2f));
		// Only the alpha byte is set, so the background is black.
		int bgColor = bgAlpha << 24;
		int textColor = (textAlpha << 24) | 0xFFFFFF;
		int accent = (textAlpha << 24) | 0xFFD24D;

		// Push and pop keep the translate and scale from leaking into later HUD drawing.
		graphics.pose().pushMatrix();
		graphics.pose().translate(x, y);
		graphics.pose().scale(cfg.scale);

		graphics.fill(0, 0, w, HEIGHT, bgColor);
		graphics.text(client.font, line1, PADDING, PADDING, accent);
		// The second line sits one font line height plus a 3-pixel gap below the first.
		graphics.text(client.font, line2, PADDING, PADDING + client.font.lineHeight + 3, textColor);

		graphics.pose().popMatrix();
	}

	private static int baseWidth(Minecraft client, boolean preview) {
		int width = Math.max(client.font.width(remainingLine(preview)), client.font.width(lastUsedLine(preview)));
		return Math.max(MIN_WIDTH, width + PADDING * 2);
	}

	private static String remainingLine(boolean preview) {
		int n = preview ? 3 : AutoTotemState.getTotemsRemaining();
		return Component.translatable("hud.autototem.stats.remaining", n).getString();
	}

	private static String lastUsedLine(boolean preview) {
		if (preview) {
			return Component.translatable("hud.autototem.stats.last_used_ago", formatDuration(12)).getString();
		}
		if (!AutoTotemState.hasBeenUsed()) {
			return Component.translatable("hud.autototem.stats.last_used_never").getString();
		}
		// Integer division truncates the elapsed time to whole seconds.
		long seconds = (System.currentTimeMillis() - AutoTotemState.getLastUsedAtMillis()) / 1000L;
		return Component.translatable("hud.autototem.stats.last_used_ago", formatDuration(seconds)).getString();
	}

	private static String formatDuration(long totalSeconds) {
		String secondsUnit = Component.translatable("hud.autototem.unit.seconds").getString();
		String minutesUnit = Component.translatable("hud.autototem.unit.minutes").getString();
		String hoursUnit = Component.translatable("hud.autototem.unit.hours").getString();
		if (totalSeconds < 60) {
			return totalSeconds + secondsUnit;
		}
		// For 3725 seconds this gives 62 minutes, so 1 hour and 62 % 60 = 2 minutes; seconds are
		// dropped once an hour is reached.
		long minutes = totalSeconds / 60;
		if (minutes < 60) {
			return minutes + minutesUnit + " " + (totalSeconds % 60) + secondsUnit;
		}
		long hours = minutes / 60;
		return hours + hoursUnit + " " + (minutes % 60) + minutesUnit;
	}

	private static int alpha(float opacity) {
		// Clamping keeps any opacity inside the 0 to 255 alpha range before the value is shifted
		// into the top byte.
		float clamped = Math.max(0f, Math.min(1f, opacity));
		return Math.round(clamped * 255f);
	}
}
