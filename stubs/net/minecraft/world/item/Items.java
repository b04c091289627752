package net.minecraft.world.item;

/** Stand-in for Minecraft's item list: the items the mod names. */
public final class Items {
	public static final Item TOTEM_OF_UNDYING = new Item("totem_of_undying");

	private Items() {
	}
}
