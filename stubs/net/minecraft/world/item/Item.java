package net.minecraft.world.item;

/** Stand-in for Minecraft's item: known by its name. */
public record Item(String name) {
	@Override
	public String toString() {
		return name;
	}
}
