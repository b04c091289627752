/*
 * Plays the experience-orb pickup sound at the given volume and normal pitch; a player must exist
 * when it is called.
 */
package net.obmezo;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvents;

/** The notification's sound, played to the player. */
final class AutoTotemSound {
	private AutoTotemSound() {
	}

	static void play(float volume) {
		Minecraft.getInstance().player.playSound(SoundEvents.EXPERIENCE_ORB_PICKUP, volume, 1.0f);
	}
}
