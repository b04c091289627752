package net.obmezo;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Decides, once per client tick, what should be in the offhand.
 *
 *  - With the health threshold DISABLED: the offhand always holds a totem; one is
 *    pulled from the inventory whenever the offhand has none.
 *  - With the threshold ENABLED: the totem is only equipped once health drops to the
 *    pre-selected value (or, with "after first hit", on any hit), and it is swapped
 *    back into its inventory slot once health recovers.
 *
 * Nothing is done while a container other than the player's own inventory is open.
 *
 * All slot operations go through {@link ContainerClick}. The "return" half of a
 * threshold swap works by remembering where the totem came from and what it displaced.
 */
final class TotemLogic {
	/**
	 * Slots 9-35 are the main inventory and 36-44 the hotbar in the player's inventory menu.
	 * Armor, crafting and offhand slots fall outside this range.
	 */
	private static final int INVENTORY_SLOT_MIN = 9;  // first inventory slot in player inventoryMenu
	private static final int INVENTORY_SLOT_MAX = 44; // last inventory slot (excludes armor/crafting)
	/**
	 * Using button 40 in a swap click exchanges the clicked slot with the offhand in a single
	 * operation.
	 */
	private static final int OFFHAND_SWAP_BUTTON = 40; // hotbar swap "button" that targets the offhand
	private static final int SWAP_COOLDOWN_TICKS = 2; // grace period after a swap before issuing another

	private LocalPlayer lastPlayer;
	// Total number of totems (offhand + all inventory slots) we saw on the previous tick.
	private int previousTotalCount = -1;
	// Health registered on the previous tick — used to detect "got hit" for the health threshold.
	private float previousHealth = -1f;
	private int waitedTicks = 0;
	private int cooldownTicks = 0;
	// Health-threshold state machine.
	private boolean armed = false;            // totem wanted in hand
	private int returnSlot = -1;              // inventory slot the threshold swap pulled the totem from
	private ItemStack displacedStack = ItemStack.EMPTY; // what was in the offhand before the swap (now in returnSlot)

	void tick(Minecraft client, AutoTotemConfig config, boolean enabled) {
		LocalPlayer player = client.player;
		if (player == null || client.gameMode == null) {
			resetAll();
			return;
		}

		// A different player object resets all tracking, so stale counts or health from the
		// previous one never register a pop or a hit.
		if (player != lastPlayer) {
			resetAll();
			lastPlayer = player;
		}

		// Returning here also freezes the cooldown, health and totem-count tracking until the
		// foreign menu closes.
		if (player.containerMenu != player.inventoryMenu) return;

		float currentHealth = player.getHealth();
		// A hit needs a previous sample. The 0.001 margin keeps float noise from counting as
		// damage.
		boolean wasHit = previousHealth >= 0 && currentHealth < previousHealth - 0.001f;
		previousHealth = currentHealth;
		if (cooldownTicks > 0) {
			cooldownTicks--;
		}

		if (!enabled || !player.isAlive() || player.isCreative() || player.isSpectator()) {
			clearThresholdState();
		} else {
			handleEquipping(client, player, config, currentHealth, wasHit);
		}

		// This runs after equipping. Moving a totem between a slot and the offhand leaves the
		// total unchanged, so it is not counted as a use.
		updateStatsAndDetectUsage(player, config);
	}

	void resetAll() {
		lastPlayer = null;
		previousTotalCount = -1;
		previousHealth = -1f;
		waitedTicks = 0;
		cooldownTicks = 0;
		clearThresholdState();
	}

	/** Drops all threshold bookkeeping (disabled / dead / creative or spectator). */
	private void clearThresholdState() {
		armed = false;
		returnSlot = -1;
		displacedStack = ItemStack.EMPTY;
		waitedTicks = 0;
	}

	/**
	 * Decides whether the totem should sit in the offhand right now, then either
	 * equips it or — if it was displaced and is no longer needed — restores the
	 * displaced item back to its slot.
	 */
	private void handleEquipping(Minecraft client, LocalPlayer player, AutoTotemConfig config, float health, boolean wasHit) {
		AutoTotemConfig.HealthThresholdConfig threshold = config.healthThreshold;
		boolean shouldHaveTotem;

		if (!threshold.enabled) {
			// Feature off: classic behaviour — always keep an inventory totem in the offhand.
			armed = false;
			// Clearing returnSlot means turning the threshold off never triggers a later return
			// swap.
			returnSlot = -1;
			shouldHaveTotem = true;
		} else {
			// For example, 3 hearts gives a limit of 6 health.
			float limit = threshold.hearts * 2.0f; // hearts → health points

			// Engage the totem when health is at or below the pre-selected value.
			// If "after first hit" is on, any hit engages it as well.
			if (health <= limit || (threshold.afterFirstHit && wasHit)) {
				// Arming happens at or below the limit, but disarming needs health strictly above
				// it. This stops the totem from bouncing when health sits exactly on the limit.
				armed = true;
			} else if (armed && isRecovered(player, threshold, health, limit)) {
				// Health has recovered to the point where the rule wants to go back to inventory.
				armed = false;
			}
			shouldHaveTotem = armed;
		}

		if (shouldHaveTotem) {
			equipIfNeeded(client, player, config, threshold.enabled);
		} else {
			waitedTicks = 0; // start waiting fresh the next time a totem is wanted
			returnTotemIfNeeded(client, player);
		}
	}

	/**
	 * Health has "recovered" enough to send the totem back to the inventory: strictly above the
	 * pre-selected value, and — when "after first hit" is on — healed all the way back to full.
	 */
	private static boolean isRecovered(LocalPlayer player, AutoTotemConfig.HealthThresholdConfig threshold, float health, float limit) {
		if (health <= limit) return false;
		if (threshold.afterFirstHit) {
			return health >= player.getMaxHealth() - 0.01f;
		}
		return true;
	}

	/** Puts a totem in the offhand if one isn't already there, one is in the inventory, and the delay elapsed. */
	private void equipIfNeeded(Minecraft client, LocalPlayer player, AutoTotemConfig config, boolean rememberSlot) {
		if (isTotem(player.getOffhandItem())) {
			waitedTicks = 0; // nothing to do; start the countdown fresh the next time we need to equip
			return;
		}

		// Wait the configured reaction delay once a totem is needed again (e.g. a pop happened).
		// rememberSlot=true means we're in threshold mode and the swap is reversible.
		if (waitedTicks < config.equipDelayTicks) {
			waitedTicks++;
			return;
		}

		// The cooldown is checked after the delay, so the wait counter keeps advancing during a
		// cooldown.
		if (cooldownTicks > 0) {
			return;
		}

		// Pick a totem from anywhere in the main inventory or hotbar.
		for (Slot slot : player.inventoryMenu.slots) {
			if (slot.index < INVENTORY_SLOT_MIN || slot.index > INVENTORY_SLOT_MAX) continue;
			if (!isTotem(slot.getItem())) continue;

			if (rememberSlot) {
				// Remember the totem's slot and the item currently sitting in the offhand so we can
				// reverse the swap when health recovers.
				returnSlot = slot.index;
				// This is a snapshot of the offhand, later compared against returnSlot's contents
				// before reversing the swap.
				displacedStack = player.getOffhandItem().copy();
			}

			swapWithOffhand(client, player, slot.index);
			waitedTicks = 0; // restart the wait phase for potential future pops
			return; // pick the first totem found; subsequent ones wait their turn
		}
		// No totem anywhere → nothing to equip this tick.
	}

	/**
	 * If we earlier pulled a totem from a specific inventory slot (threshold mode), put the original
	 * displaced item back. Triggered when health recovers.
	 */
	private void returnTotemIfNeeded(Minecraft client, LocalPlayer player) {
		if (returnSlot < 0) return;
		if (cooldownTicks > 0) return;

		int slot = returnSlot;
		// This is cleared before the checks below, so a failed check abandons the return instead
		// of retrying.
		returnSlot = -1;

		// Only reverse the swap if the totem is still in the offhand.
		if (!isTotem(player.getOffhandItem()) || slot >= player.inventoryMenu.slots.size()) {
			return;
		}

		// Safety net: only restore if the slot still holds a stack matching what we displaced.
		// If the stack was changed or replaced by something else, leave the inventory alone.
		Slot target = player.inventoryMenu.slots.get(slot);
		// The comparison covers item, count and components, so even a changed count cancels the
		// restore.
		if (!ItemStack.matches(target.getItem(), displacedStack)) {
			return;
		}

		swapWithOffhand(client, player, slot);
		displacedStack = ItemStack.EMPTY;
	}

	/**
	 * Swaps the given slot's contents with the offhand through {@link ContainerClick};
	 * the cooldown only starts if the swap was issued.
	 */
	private void swapWithOffhand(Minecraft client, LocalPlayer player, int slotIndex) {
		if (!ContainerClick.swapWithOffhand(client, player, slotIndex, OFFHAND_SWAP_BUTTON)) {
			return;
		}
		cooldownTicks = SWAP_COOLDOWN_TICKS;
	}

	private void updateStatsAndDetectUsage(LocalPlayer player, AutoTotemConfig config) {
		int currentTotal = countTotems(player);

		// On the first tick after a reset there is no previous count, so no use is detected. After
		// that, any drop in the total counts as a use.
		boolean justUsed = previousTotalCount >= 0 && currentTotal < previousTotalCount;
		// Decreases while dead or at zero health are not treated as a use.
		if (justUsed && player.isAlive() && player.getHealth() > 0) {
			onTotemUsed(config);
		}

		previousTotalCount = currentTotal;
		AutoTotemState.setTotemsRemaining(currentTotal);
	}

	/** Counts every totem we manage: offhand plus the main inventory and hotbar. */
	private static int countTotems(LocalPlayer player) {
		int total = 0;
		ItemStack offhand = player.getOffhandItem();
		if (isTotem(offhand)) total += offhand.getCount();

		for (Slot slot : player.inventoryMenu.slots) {
			if (slot.index < INVENTORY_SLOT_MIN || slot.index > INVENTORY_SLOT_MAX) continue;
			ItemStack stack = slot.getItem();
			if (isTotem(stack)) total += stack.getCount();
		}
		return total;
	}

	private static void onTotemUsed(AutoTotemConfig config) {
		AutoTotemState.markUsedNow();
		// The usage time is always recorded. The overlay and sound fire only when notifications
		// are on, and the sound only with a positive volume.
		if (!config.notificationHud.enabled) return;
		NotificationHud.trigger();
		if (config.notificationHud.volume > 0) {
			AutoTotemSound.play(config.notificationHud.volume);
		}
	}

	private static boolean isTotem(ItemStack stack) {
		return stack.is(Items.TOTEM_OF_UNDYING);
	}
}
