package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's text: formats a key from the loaded lang file, or gives the key itself. */
public interface Component {
	Map<String, String> LANG = new HashMap<>();

	String getString();

	static Component translatable(String key, Object... args) {
		return () -> String.format(LANG.getOrDefault(key, key), args);
	}
}
