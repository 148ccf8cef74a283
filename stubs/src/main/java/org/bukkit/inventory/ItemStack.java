// Stand-in for Bukkit's ItemStack, its meta kept as NBT as CraftBukkit keeps it; used by YHCode's tests and stand-in server only.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.Map;

import net.kyori.adventure.nbt.CompoundBinaryTag;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftMetaItem;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private short durability;
    private CompoundBinaryTag tag = CompoundBinaryTag.empty();
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();

    public ItemStack(Material type) {
        this(type, 1, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public short getDurability() {
        return durability;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    public ItemMeta getItemMeta() {
        return new CraftMetaItem(tag);
    }

    public void setItemMeta(ItemMeta itemMeta) {
        // A null meta throws here, unlike Bukkit, which clears the meta.
        tag = ((CraftMetaItem) itemMeta).tag;
    }

    public void addUnsafeEnchantment(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        // The live map is returned here, unlike Bukkit, which returns a copy.
        return enchantments;
    }
}
