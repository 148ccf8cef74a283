// Stand-in for CraftBukkit's item copies to and from the game's items; used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.minecraft.server.v1_12_R1.NBTTagCompound;

import org.bukkit.inventory.ItemStack;

public class CraftItemStack {
    public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
        CompoundBinaryTag tag = ((CraftMetaItem) original.getItemMeta()).tag;
        net.minecraft.server.v1_12_R1.ItemStack item = new net.minecraft.server.v1_12_R1.ItemStack(original.getType(), original.getAmount(), original.getDurability());
        // Enchantments on the ItemStack are not written to this tag, unlike CraftBukkit, which
        // stores them in the NBT.
        item.setTag(tag.size() == 0 ? null : new NBTTagCompound(tag));
        return item;
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_12_R1.ItemStack original) {
        ItemStack item = new ItemStack(original.type, original.count, original.damage);
        item.setItemMeta(new CraftMetaItem(original.getTag() == null ? CompoundBinaryTag.empty() : original.getTag().tag));
        return item;
    }
}
