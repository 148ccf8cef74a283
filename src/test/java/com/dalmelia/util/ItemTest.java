/*
 * Checks how UtilsItemStack and ItemInfo turn text and config maps into ItemStacks and back again.
 * Item text is split into an id and a damage value, where a trailing star or -1 means any damage.
 * ItemInfo collects the id, name, damage, lore, enchantments and NBT, and builds the stack only
 * when getItemStack is called. The lore tests cover adding lines, replacing a line by its prefix,
 * and splitting on a literal backslash followed by n.
 */
package com.dalmelia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;
import com.dalmelia.core.MapEntry;
import com.dalmelia.util.inventory.ItemInfo;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ItemTest extends ServerTest {

    /**
     * Parses the text with dealName and checks both halves of the returned pair; the damage is
     * unboxed from Short for the comparison.
     */
    private static void assertName(String key, int damage, String text) {
        MapEntry<String, Short> entry = UtilsItemStack.dealName(text);
        assertEquals(key, entry.getKey());
        assertEquals(damage, (short) entry.getValue());
    }

    @Test
    void itemsFromText() {
        assertName("STONE", 0, "STONE");
        // A numeric id is turned into its material name, so 1:2 gives STONE with damage 2.
        assertName("STONE", 2, "1:2");
        // Names with a namespace keep their colon; only a third part is read as damage, and
        // without one the damage is 0.
        assertName("mod:name", 3, "mod:name:3");
        assertName("mod:name", 0, "mod:name");
        assertName("wool", -1, "wool:*");
        assertName("STONE", -1, "STONE:-1");

        ItemStack item = UtilsItemStack.toItemStack("wool:4");
        assertEquals(Material.WOOL, item.getType());
        assertEquals(4, UtilsItemStack.getDamage(item));
        // An id the server has no material for gives an AIR stack instead of failing.
        assertEquals(Material.AIR, UtilsItemStack.toItemStack("mod:name").getType());
        assertEquals(Material.STONE, UtilsItemStack.getMaterial(1));
        assertEquals(Material.CHEST, UtilsItemStack.getMaterial("chest"));
        assertEquals(Material.WOOL, UtilsItemStack.getMaterial("35"));
        assertEquals(-1, new ItemInfo("wool:*").getItemStack().getDurability());
    }

    @Test
    void itemInfoFromConfigMakesTheItem() {
        Map<String, Object> config = new HashMap<>();
        config.put("id", "STONE");
        config.put("displayName", "&aShop");
        config.put("damage", 3);
        config.put("lores", Arrays.asList("&7first", "second"));
        config.put("nbt", "{custom:1b}");
        // parse reads the map keys id, displayName, damage, lores and nbt; ampersand colour codes
        // become section signs only in the built item.
        ItemInfo info = ItemInfo.parse(config);
        info.setAmount(5);
        ItemStack item = info.getItemStack();

        assertEquals(Material.STONE, item.getType());
        assertEquals(3, item.getDurability());
        assertEquals(5, item.getAmount());
        assertEquals("§aShop", item.getItemMeta().getDisplayName());
        assertEquals(Arrays.asList("§7first", "second"), UtilsItemStack.getLores(item));
        assertTrue(UtilsItemStack.getTagNBTString(item).contains("custom:1b"));

        // Building an ItemInfo from a stack copies its NBT and lore, so rebuilding the stack gives
        // the same tag string.
        ItemInfo copy = new ItemInfo(item);
        assertEquals(UtilsItemStack.getTagNBTString(item), UtilsItemStack.getTagNBTString(copy.getItemStack()));
        assertEquals(Arrays.asList("§7first", "second"), copy.getLores());

        ItemInfo enchanted = new ItemInfo("STONE");
        enchanted.addEnchantment(Enchantment.DURABILITY, 2);
        // Enchantments and NBT set on the same ItemInfo both end up on the stack.
        enchanted.setNbt("{Unbreakable:1b}");
        ItemStack both = enchanted.getItemStack();
        assertEquals(2, (int) both.getEnchantments().get(Enchantment.DURABILITY));
        assertTrue(UtilsItemStack.getTagNBTString(both).contains("Unbreakable:1b"));
        // With no id set, getItemStack gives null.
        assertNull(new ItemInfo().getItemStack());
    }

    @Test
    void itemDisplayNameAndLore() {
        ItemStack item = UtilsItemStack.setDisplayName(new ItemStack(Material.STONE), "Shop");
        assertEquals("Shop", item.getItemMeta().getDisplayName());
        // A stack that has no lore gives null from getLores, not an empty list.
        assertNull(UtilsItemStack.getLores(item));

        UtilsItemStack.addLore(item, "first");
        assertTimeoutPreemptively(Duration.ofSeconds(5), () -> UtilsItemStack.addLore(item, "Price: ", "5"));
        assertEquals(Arrays.asList("first", "Price: 5"), UtilsItemStack.getLores(item));
        // A second add with the same prefix replaces the line that starts with it, so the lore
        // still has two lines.
        UtilsItemStack.addLore(item, "Price: ", "6");
        assertEquals(Arrays.asList("first", "Price: 6"), UtilsItemStack.getLores(item));
        // An empty list leaves the lore as it was, while a non-empty list replaces it whole.
        UtilsItemStack.addLore(item, Collections.emptyList());
        assertEquals(Arrays.asList("first", "Price: 6"), UtilsItemStack.getLores(item));
        UtilsItemStack.addLore(item, Arrays.asList("only"));
        assertEquals(Arrays.asList("only"), UtilsItemStack.getLores(item));

        ItemInfo split = new ItemInfo("STONE");
        split.addLore("first");
        // The text holds a backslash followed by n, not a line break; it is split there into
        // separate lines when the stack is built, giving four lines from three adds.
        split.addLore("a\\nb");
        split.addLore("c");
        assertEquals(Arrays.asList("first", "a", "b", "c"), split.getItemStack().getItemMeta().getLore());
        ItemInfo plain = new ItemInfo("STONE");
        plain.addLore("a");
        assertEquals(Arrays.asList("a"), plain.getLores());
    }
}
