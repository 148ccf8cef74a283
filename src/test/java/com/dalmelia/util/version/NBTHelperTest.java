package com.dalmelia.util.version;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;
import com.dalmelia.util.UtilsBlock;
import com.dalmelia.util.UtilsEntity;
import com.dalmelia.util.UtilsItemStack;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class NBTHelperTest extends ServerTest {

    @Test
    void itemNbtOnTheServersVersion() {
        // NBTHelper.NBTHelperClass must be exactly NBTHelper_1 on this server before the NBT calls
        // below mean anything.
        assertSame(NBTHelper_1.class, NBTHelper.NBTHelperClass);
        ItemStack item = new ItemStack(Material.STONE);
        ItemStack tagged = UtilsItemStack.toItemStack(item, "{custom:{level:3}}");
        assertEquals("{custom:{level:3}}", UtilsItemStack.getTagNBTString(tagged));
        assertEquals("", UtilsItemStack.getTagNBTString(new ItemStack(Material.STONE)));
        // Text that does not parse as SNBT gives back the same ItemStack instance.
        assertSame(item, UtilsItemStack.toItemStack(item, "{not snbt"));
        assertEquals("STONE", UtilsItemStack.getTypeString(tagged));
        // AIR gives an empty type string rather than "AIR".
        assertEquals("", UtilsItemStack.getTypeString(new ItemStack(Material.AIR)));
    }

    @Test
    void blockNbtAndType() {
        Block chest = Bukkit.getWorld("world").getBlockAt(1, 64, -2);
        chest.setType(Material.CHEST);
        assertTrue(UtilsBlock.getNBTString(chest).matches("\\{.*id:\"minecraft:chest\".*\\}"));
        assertTrue(UtilsBlock.getNBTString(chest).contains("z:-2"));
        assertEquals("CHEST", UtilsBlock.getTypeString(chest));

        Block stone = Bukkit.getWorld("world").getBlockAt(2, 64, -2);
        stone.setType(Material.STONE);
        stone.setData((byte) 5);
        // Stone has no block entity, so its NBT string is empty, yet data value 5 still reads back
        // through getDamage.
        assertEquals("", UtilsBlock.getNBTString(stone));
        assertEquals(Material.STONE, UtilsBlock.getMaterial(stone));
        assertEquals(5, UtilsBlock.getDamage(stone));
        assertEquals("", UtilsBlock.getTypeString(Bukkit.getWorld("world").getBlockAt(3, 64, -2)));
    }

    @Test
    void entityIsTheServersOwn() {
        Player player = SERVER.join("Entity");
        assertEquals("net.minecraft.server.v1_12_R1.Entity", UtilsEntity.toMCEntityClassName(player));
        // The player's handle is a game Entity, yet isMCEntity is false for the Bukkit player
        // itself.
        assertFalse(UtilsEntity.isMCEntity(player));
    }
}
