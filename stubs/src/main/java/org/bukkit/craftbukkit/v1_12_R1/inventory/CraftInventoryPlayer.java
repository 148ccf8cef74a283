// Stand-in for CraftBukkit's player inventory, used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.PlayerInventory;

public class CraftInventoryPlayer extends CraftInventory implements PlayerInventory {
    public CraftInventoryPlayer() {
        super(null, 36);
    }
}
