/*
 * Cancels every click in an inventory held by a MenuInventoryHolder so items can't be taken or
 * moved, then passes clicks on menu slots to the holder.
 */
package com.dalmelia.util.inventory;

import com.dalmelia.error.FailException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class MenuListener implements Listener {

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onInventoryClick(InventoryClickEvent event) {
		if (event.getInventory().getHolder() instanceof MenuInventoryHolder) {
			event.setCancelled(true);
			try {
				MenuInventoryHolder inventoryHolder = (MenuInventoryHolder) event.getInventory().getHolder();
				// Raw slots below the holder size are in the menu's top inventory; higher ones are
				// the player's own and are ignored.
				if (event.getRawSlot() < inventoryHolder.getSize()) {
					inventoryHolder.clickMenuNode((Player) event.getWhoClicked(), event.getRawSlot());
				}
			} catch (FailException e) {
				// §c shows the failure text in red.
				event.getWhoClicked().sendMessage("§c" + e.getMessage());
			}
		}
	}
}
