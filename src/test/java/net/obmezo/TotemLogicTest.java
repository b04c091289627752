/*
 * Each test plays a command script through a fresh game process and checks the printed click,
 * inventory and render lines.
 */
package net.obmezo;

import static net.obmezo.AutoTotemClientTest.play;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** TotemLogic's jobs, played in the stand-in game that loads the mod from fabric.mod.json. */
class TotemLogicTest {
	/**
	 * Only enabled is set, so hearts keeps its default 3 and 6 health is the limit.
	 */
	private static final String THRESHOLD = "{\"healthThreshold\": {\"enabled\": true}}";
	private static final String AFTER_FIRST_HIT = "{\"healthThreshold\": {\"enabled\": true, \"afterFirstHit\": true}}";

	@TempDir
	Path dir;

	@Test
	void keepsTotemInOffhandUnlessAContainerIsOpenOrCreative() throws Exception {
		// Slot 40 holds the totem. With a chest open, and then in creative, three ticks send no
		// click; back in survival with only the inventory open, one tick swaps it using button 40,
		// the offhand.
		String out = play(dir, null, "slot 40 totem_of_undying 1", "open", "tick 3", "close", "gamemode creative", "tick 3",
				"inv", "gamemode survival", "tick 1", "inv");
		assertTrue(out.contains("offhand empty)\nok tick 3 (health 20.0, offhand empty)\nok close"), out);
		assertTrue(out.contains("offhand empty)\nok tick 3 (health 20.0, offhand empty)\noffhand empty, 40 1 totem_of_undying\n"), out);
		assertTrue(out.endsWith("click container 0 slot 40 button 40 SWAP\nok tick 1 (health 20.0, offhand 1 totem_of_undying)\n"
				+ "offhand 1 totem_of_undying\n"), out);
	}

	@Test
	void thresholdEquipsAtTheLimitAndReturnsAboveIt() throws Exception {
		// At 6.5 health, above the limit, the shield stays; at 6 the totem and shield trade
		// places; at 7 the shield comes back from slot 20.
		String out = play(dir, THRESHOLD, "slot 20 totem_of_undying 1", "slot 45 shield 1", "health 6.5", "tick 1", "inv",
				"health 6", "tick 3", "inv", "health 7", "tick 1", "inv");
		assertTrue(out.contains("offhand 1 shield, 20 1 totem_of_undying\n"), out);
		assertTrue(out.contains("offhand 1 totem_of_undying, 20 1 shield\n"), out);
		assertTrue(out.endsWith("offhand 1 shield, 20 1 totem_of_undying\n"), out);
	}

	@Test
	void afterFirstHitEquipsOnAHitAndReturnsOnlyAtFullHealth() throws Exception {
		// With afterFirstHit, any drop below 20 equips the totem, even at 19. At 19.5 the totem
		// stays on, and only 20 sends it back to slot 20, leaving the offhand empty as it was.
		String out = play(dir, AFTER_FIRST_HIT, "slot 20 totem_of_undying 1", "tick 1", "health 19", "tick 3", "inv",
				"health 19.5", "tick 3", "inv", "health 20", "tick 1", "inv");
		assertTrue(out.contains("offhand 1 totem_of_undying\nok health 19.5"), out);
		assertTrue(out.contains("offhand 1 totem_of_undying\nok health 20"), out);
		assertTrue(out.endsWith("offhand empty, 20 1 totem_of_undying\n"), out);
	}

	@Test
	void noReturnWhenTheSlotChangedMeanwhile() throws Exception {
		// Once slot 20 holds bread instead of the shield the swap put there, full health leaves
		// the totem in the offhand.
		String out = play(dir, THRESHOLD, "slot 20 totem_of_undying 1", "slot 45 shield 1", "health 6", "tick 3",
				"slot 20 bread 1", "health 20", "tick 3", "inv");
		assertTrue(out.endsWith("offhand 1 totem_of_undying, 20 1 bread\n"), out);
	}

	@Test
	void useIsRecordedWithNotificationAndSound() throws Exception {
		// pop spends the equipped totem and sets health to 1, and the next ticks equip the second
		// one. The line is centred: 18 characters at 6 px make 108, (427 - 108) / 2 = 159, and 240
		// / 4 = 60.
		String out = play(dir, null, "slot 20 totem_of_undying 1", "slot 36 totem_of_undying 1", "tick 3", "render", "pop",
				"tick 3", "inv", "render");
		assertTrue(out.contains("Last used: never\n"), out);
		assertTrue(out.contains("sound minecraft:entity.experience_orb.pickup volume 1.0\n"), out);
		assertTrue(out.contains("offhand 1 totem_of_undying\n"), out);
		assertTrue(out.contains("Last used: 0s ago\ntext 159,60 267,69 #FFFFD24D Totem used! 1 left\n"), out);
	}

	@Test
	void notificationOnlyWhenOnAndSoundOnlyWithVolume() throws Exception {
		String off = play(dir, "{\"notificationHud\": {\"enabled\": false}}", "slot 45 totem_of_undying 2", "tick 1", "pop", "tick 1", "render");
		assertTrue(off.contains("Last used: 0s ago"), off);
		assertFalse(off.contains("sound") || off.contains("Totem used!"), off);
		String silent = play(dir, "{\"notificationHud\": {\"volume\": 0}}", "slot 45 totem_of_undying 2", "tick 1", "pop", "tick 1", "render");
		assertTrue(silent.contains("Totem used! 1 left") && !silent.contains("sound"), silent);
	}
}
