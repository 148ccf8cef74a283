// Stand-in for Bukkit's HumanEntity interface, used by YHCode's tests and stand-in server only.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends Entity {
    PlayerInventory getInventory();

    void openInventory(Inventory inventory);

    /** the inventory the player has open, or null; Bukkit hands an InventoryView here */
    Inventory getOpenInventory();

    void closeInventory();
}
