package net.minecraft.client.multiplayer;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game server's answer to a click: a swap exchanges the slot with a hotbar slot (button 0-8) or the offhand (40). */
public final class MultiPlayerGameMode {
	/**
	 * Swaps in place and prints; the game runs the menu's click logic and messages the server.
	 */
	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, LocalPlayer player) {
		System.out.println("click container " + containerId + " slot " + slotId + " button " + button + " " + type);
		AbstractContainerMenu menu = player.containerMenu;
		if (menu.containerId != containerId) return;
		Slot slot = menu.slots.get(slotId);
		Slot other = player.inventoryMenu.slots.get(button == 40 ? 45 : 36 + button);
		ItemStack stack = slot.getItem();
		slot.set(other.getItem());
		other.set(stack);
	}
}
