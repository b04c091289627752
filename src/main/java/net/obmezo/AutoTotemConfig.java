/*
 * Gson fills these public fields from the JSON file. Every class has a no-argument constructor, so
 * keys the file leaves out keep the defaults set here: {"healthThreshold": {"enabled": true}}
 * still gives hearts 3.
 */
package net.obmezo;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's settings, read from autototem.json in Fabric's config folder. A missing file is
 * written with the defaults so that it can be edited; an empty one gives the defaults.
 */
public final class AutoTotemConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

	public boolean enabled = true;
	/** Ticks to wait once a totem is needed before equipping it. */
	public int equipDelayTicks = 0;
	public HealthThresholdConfig healthThreshold = new HealthThresholdConfig();
	public NotificationHudConfig notificationHud = new NotificationHudConfig();
	public StatsHudConfig statsHud = new StatsHudConfig();

	public static final class HealthThresholdConfig {
		public boolean enabled = false;
		public int hearts = 3;
		public boolean afterFirstHit = false;
	}

	public static final class NotificationHudConfig {
		public boolean enabled = true;
		public float volume = 1.0f;
	}

	public static final class StatsHudConfig {
		/** A negative coordinate means not chosen. */
		public int x = -1;
		public int y = -1;
		public float scale = 1.0f;
		public float opacity = 0.5f;
	}

	static AutoTotemConfig load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve("autototem.json");
		try {
			// A first start writes the pretty-printed defaults so there is a file to edit;
			// createDirectories covers a config folder that does not exist yet.
			if (Files.notExists(file)) {
				AutoTotemConfig defaults = new AutoTotemConfig();
				Files.createDirectories(file.getParent());
				Files.writeString(file, GSON.toJson(defaults));
				return defaults;
			}
			// fromJson gives null for an empty or blank file, hence the fallback. Malformed JSON
			// throws Gson's JsonSyntaxException, which is not caught here, while read and write
			// failures leave as UncheckedIOException.
			AutoTotemConfig config = GSON.fromJson(Files.readString(file), AutoTotemConfig.class);
			return config != null ? config : new AutoTotemConfig();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
