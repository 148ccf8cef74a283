// Stand-in for Bukkit's InventoryHolder interface, used by YHCode's tests and stand-in server only.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
