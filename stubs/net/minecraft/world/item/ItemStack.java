package net.minecraft.world.item;

/** Stand-in for Minecraft's item stack: an item and a count. */
public final class ItemStack {
	public static final ItemStack EMPTY = new ItemStack(null, 0);
	private final Item item;
	private int count;

	public ItemStack(Item item, int count) {
		this.item = item;
		this.count = count;
	}

	public boolean isEmpty() {
		return item == null || count <= 0;
	}

	public boolean is(Item other) {
		return !isEmpty() && item.equals(other);
	}

	public int getCount() {
		return isEmpty() ? 0 : count;
	}

	public void shrink(int amount) {
		count -= amount;
	}

	public ItemStack copy() {
		return isEmpty() ? EMPTY : new ItemStack(item, count);
	}

	/** Same item and count; two empty stacks match. */
	public static boolean matches(ItemStack a, ItemStack b) {
		// Components are not compared, unlike the game.
		return a.isEmpty() ? b.isEmpty() : b.is(a.item) && a.count == b.count;
	}

	@Override
	public String toString() {
		return isEmpty() ? "empty" : count + " " + item;
	}
}
