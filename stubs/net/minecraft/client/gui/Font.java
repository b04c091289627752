package net.minecraft.client.gui;

/** Stand-in for Minecraft's font: every character is 6 px wide. */
public final class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * 6;
	}
}
