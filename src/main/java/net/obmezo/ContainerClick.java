/*
 * Sends one SWAP click addressed to the player's own inventory menu, where button 0-8 picks a
 * hotbar slot and 40 the offhand as the partner of slotIndex. A true result only means the click
 * was sent, not that anything moved.
 */
package net.obmezo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.ClickType;

/** Issues slot clicks in the player's inventory menu through the game mode. */
final class ContainerClick {
	private ContainerClick() {
	}

	/** Swap-clicks the slot with the given button; false when no click could be issued (no game mode). */
	static boolean swapWithOffhand(Minecraft client, LocalPlayer player, int slotIndex, int button) {
		if (client.gameMode == null) return false;
		client.gameMode.handleInventoryMouseClick(player.inventoryMenu.containerId, slotIndex, button, ClickType.SWAP, player);
		return true;
	}
}
