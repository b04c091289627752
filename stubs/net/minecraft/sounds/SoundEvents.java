package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's sound list: the sounds the mod plays. */
public final class SoundEvents {
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = new SoundEvent(new Identifier("minecraft", "entity.experience_orb.pickup"));

	private SoundEvents() {
	}
}
