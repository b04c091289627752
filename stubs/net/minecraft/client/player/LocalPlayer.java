package net.minecraft.client.player;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/** Stand-in for Minecraft's client player; the host's Main sets its health, game mode and open menu. */
public class LocalPlayer {
	public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(0, 46);
	public AbstractContainerMenu containerMenu = inventoryMenu;
	public float health = 20f;
	public String gameType = "survival";

	public float getHealth() {
		return health;
	}

	/**
	 * Always 20 here; the game reads the max-health attribute.
	 */
	public float getMaxHealth() {
		return 20f;
	}

	public boolean isAlive() {
		return health > 0;
	}

	public boolean isCreative() {
		return gameType.equals("creative");
	}

	public boolean isSpectator() {
		return gameType.equals("spectator");
	}

	/** Slot 45 of the inventory menu is the offhand. */
	public ItemStack getOffhandItem() {
		return inventoryMenu.slots.get(45).getItem();
	}

	/**
	 * Prints instead of playing.
	 */
	public void playSound(SoundEvent sound, float volume, float pitch) {
		System.out.println("sound " + sound.location() + " volume " + volume);
	}
}
