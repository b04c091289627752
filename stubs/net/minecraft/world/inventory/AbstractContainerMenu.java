package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's container menu: slots by index. */
public class AbstractContainerMenu {
	public final int containerId;
	public final List<Slot> slots = new ArrayList<>();

	public AbstractContainerMenu(int containerId, int size) {
		this.containerId = containerId;
		for (int i = 0; i < size; i++) slots.add(new Slot(i));
	}
}
