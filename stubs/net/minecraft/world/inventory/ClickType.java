package net.minecraft.world.inventory;

/** Stand-in for Minecraft's click kinds. */
public enum ClickType {
	/**
	 * Only SWAP exists here.
	 */
	SWAP
}
