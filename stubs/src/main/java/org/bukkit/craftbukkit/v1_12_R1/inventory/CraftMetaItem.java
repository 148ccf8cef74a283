// Stand-in for CraftBukkit's item meta: the name and lore in the item's NBT "display" tag; used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import java.util.ArrayList;
import java.util.List;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.ListBinaryTag;
import net.kyori.adventure.nbt.StringBinaryTag;

import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    public CompoundBinaryTag tag;

    public CraftMetaItem(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    private CompoundBinaryTag display() {
        return tag.getCompound("display");
    }

    @Override
    public String getDisplayName() {
        // With no name set this gives an empty string, unlike Bukkit, which gives null.
        return display().getString("Name");
    }

    @Override
    public void setDisplayName(String name) {
        tag = tag.put("display", display().putString("Name", name));
    }

    @Override
    public List<String> getLore() {
        ListBinaryTag lines = display().getList("Lore");
        if (lines.size() == 0) {
            return null;
        }
        List<String> lore = new ArrayList<>();
        for (int i = 0; i < lines.size(); i++) {
            lore.add(lines.getString(i));
        }
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        ListBinaryTag lines = ListBinaryTag.empty();
        // A null lore throws here, unlike Bukkit, which clears the lore.
        for (String line : lore) {
            lines = lines.add(StringBinaryTag.stringBinaryTag(line));
        }
        tag = tag.put("display", display().put("Lore", lines));
    }
}
