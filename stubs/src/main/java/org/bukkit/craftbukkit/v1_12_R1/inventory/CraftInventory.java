// Stand-in for CraftBukkit's inventory, used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

public class CraftInventory implements Inventory {
    private final InventoryHolder holder;
    private final ItemStack[] items;

    public CraftInventory(InventoryHolder holder, int size) {
        this.holder = holder;
        this.items = new ItemStack[size];
    }

    @Override
    public InventoryHolder getHolder() {
        return holder;
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setContents(ItemStack[] contents) {
        System.arraycopy(contents, 0, items, 0, contents.length);
    }

    @Override
    public void addItem(ItemStack... add) {
        // Items only fill empty slots without merging, and extras are dropped, unlike Bukkit,
        // which merges stacks and returns the leftovers.
        for (ItemStack item : add) {
            for (int i = 0; i < items.length; i++) {
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
            }
        }
    }
}
