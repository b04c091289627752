/*
 * Each play call runs the stubbed game in a fresh JVM inside a temporary folder, feeds it commands
 * through standard input and returns everything it printed, so the mod's static state starts over
 * for every script.
 */
package net.obmezo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod's start, settings and stats box, played in the stand-in game that loads fabric.mod.json. */
class AutoTotemClientTest {
	@TempDir
	Path dir;

	/** Runs the stand-in game in dir with the given settings file (none when null) and returns what it printed. */
	static String play(Path dir, String settings, String... lines) throws Exception {
		if (settings != null) {
			Files.createDirectories(dir.resolve("config"));
			Files.writeString(dir.resolve("config/autototem.json"), settings);
		}
		// Reusing this JVM's java binary and classpath gives the child the compiled mod, the stubs
		// and fabric.mod.json; stderr is merged into the output.
		Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), "net.minecraft.client.main.Main")
				.directory(dir.toFile()).redirectErrorStream(true).start();
		// Closing the stream ends Main's read loop, so the game exits and readAllBytes returns.
		try (PrintStream in = new PrintStream(game.getOutputStream())) {
			in.println(String.join("\n", lines));
		}
		return new String(game.getInputStream().readAllBytes());
	}

	@Test
	void startEquipsTotemAndDrawsStatsBox() throws Exception {
		// With no settings file the defaults apply: one tick moves the totem from slot 20 to the
		// offhand, and load writes the defaults file.
		String out = play(dir, null, "slot 20 totem_of_undying 1", "tick 1", "inv", "render");
		assertTrue(out.contains("offhand 1 totem_of_undying\n"), out);
		assertTrue(out.contains("fill 10,10 130,44 #4D000000\ntext 14,14 68,23 #B3FFD24D Totems: 1\n"
				+ "text 14,26 110,35 #B3FFFFFF Last used: never\n"), out);
		assertTrue(Files.readString(dir.resolve("config/autototem.json")).contains("\"hearts\": 3"));
	}

	@Test
	void settingsFileChangesWhatATickDoes() throws Exception {
		// The threshold is on with the default 3 hearts, so 6 health qualifies. With a 2-tick
		// delay the offhand is still empty two ticks later, and the click comes on the third.
		String out = play(dir, "{\"equipDelayTicks\": 2, \"healthThreshold\": {\"enabled\": true}}",
				"slot 20 totem_of_undying 1", "tick 1", "health 6", "tick 2", "inv", "tick 1", "inv");
		assertTrue(out.contains("offhand empty, 20 1 totem_of_undying\nclick container 0 slot 20"), out);
		assertTrue(out.endsWith("offhand 1 totem_of_undying\n"), out);
	}

	@Test
	void emptySettingsFileGivesDefaults() throws Exception {
		assertTrue(play(dir, "", "slot 20 totem_of_undying 1", "tick 1", "inv").contains("offhand 1 totem_of_undying\n"));
	}

	@Test
	void statsBoxBoundsMatchWhatRenderDraws() {
		AutoTotemConfig.StatsHudConfig cfg = new AutoTotemConfig.StatsHudConfig();
		cfg.scale = 1.5f;
		Minecraft client = Minecraft.getInstance();
		PrintStream stdout = System.out;
		ByteArrayOutputStream drawn = new ByteArrayOutputStream();
		System.setOut(new PrintStream(drawn, true));
		try {
			StatsHud.render(new GuiGraphicsExtractor(), client, cfg);
		} finally {
			System.setOut(stdout);
		}
		// At scale 1.5, getWidth and getHeight must give the scaled size. The fill's corners,
		// printed after the pose transform, must equal 10 plus each, and 10 + 51 = 61.
		int right = 10 + StatsHud.getWidth(client, cfg, false);
		int bottom = 10 + StatsHud.getHeight(cfg);
		assertTrue(drawn.toString().startsWith("fill 10,10 " + right + "," + bottom + " "), drawn.toString());
		assertEquals(61, bottom);
	}
}
