package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

/** Stand-in for Minecraft's HUD renderer: prints each fill and text with its screen corners and ARGB colour. */
public final class GuiGraphicsExtractor {
	private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

	public Matrix3x2fStack pose() {
		return pose;
	}

	/**
	 * Fixed at 427 by 240 here; the game reports the scaled window size.
	 */
	public int guiWidth() {
		return 427;
	}

	public int guiHeight() {
		return 240;
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		print("fill", x0, y0, x1, y1, color, "");
	}

	public void text(Font font, String text, int x, int y, int color) {
		print("text", x, y, x + font.width(text), y + font.lineHeight, color, " " + text);
	}

	private void print(String what, int x0, int y0, int x1, int y1, int color, String rest) {
		Vector2f a = pose.transformPosition(x0, y0, new Vector2f());
		Vector2f b = pose.transformPosition(x1, y1, new Vector2f());
		System.out.printf("%s %.0f,%.0f %.0f,%.0f #%08X%s%n", what, a.x, a.y, b.x, b.y, color, rest);
	}
}
