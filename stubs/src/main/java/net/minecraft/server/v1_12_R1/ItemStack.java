// Stand-in for the game's item stack, used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

import org.bukkit.Material;

public class ItemStack {
    public final Material type;
    public final int count;
    public final short damage;
    private NBTTagCompound tag;

    public ItemStack(Material type, int count, short damage) {
        this.type = type;
        this.count = count;
        this.damage = damage;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
