/*
 * Backs a menu inventory: it keeps the menu's nodes and slot count, builds the slot contents from
 * node items, and sends a clicked slot to the node at that index.
 */
package com.dalmelia.util.inventory;

import java.util.Collection;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class MenuInventoryHolder implements InventoryHolder {

	public final int size;
	private final  Collection<MenuNode> nodes;

	/**
	 * Linear scan in which the first node whose index equals slot wins, and null is returned if
	 * there is none.
	 */
	public MenuNode getMenuNode(int slot) {
		for (MenuNode node : nodes) {
			if (node.getIndex() == slot) {
				return node;
			}
		}
		return null;
	}

	public MenuInventoryHolder(Collection<MenuNode> nodes, int size) {
		this.nodes = nodes;
		this.size = size;
	}


	@Override
	public Inventory getInventory() {
		// Each call returns a new inventory that has no holder.
		return Bukkit.createInventory(null,size);
	}

	public void clickMenuNode(Player player, int slot) {
		MenuNode node = getMenuNode(slot);
		if (node != null) {
			node.onClick(player);
		}
	}


	public ItemStack[] getItems() {
		ItemStack[] items = new ItemStack[size];
		for (MenuNode node : nodes) {
			 // Skips null nodes, slots past size and nodes without items; a later node at the same
			 // index overwrites an earlier one.
			 if (node == null || node.getIndex() >= size ||  node.getItem() == null) {
				continue;
			}
			items[node.getIndex()] = node.getItem().getItemStack();
		}
		return items;
	}

	public int getSize() {
		return size;
	}

	public Collection<MenuNode> getNodes() {
		return nodes;
	}
}
