// Stand-in for Bukkit's Inventory interface, used by YHCode's tests and stand-in server only.
package org.bukkit.inventory;

public interface Inventory {
    InventoryHolder getHolder();

    int getSize();

    ItemStack getItem(int index);

    void setContents(ItemStack[] items);

    void addItem(ItemStack... items);
}
