package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's sound event. */
public record SoundEvent(Identifier location) {
}
