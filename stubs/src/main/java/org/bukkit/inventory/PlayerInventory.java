// Stand-in for Bukkit's PlayerInventory interface, used by YHCode's tests and stand-in server only.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
