/*
 * Checks menus from config to click. MenuNodes are built from config maps and laid out by slot
 * index within a size that is a multiple of 9, then opened for a player through UtilsInventory. A
 * click in a menu is cancelled and runs the node's commands by their prefix, such as op, chat,
 * console and give, with %player_name% filled in. A node with a price first charges the player
 * through Vault. The last test turns plugins off and on again and restores them in finally.
 */
package com.dalmelia.util.inventory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;
import com.dalmelia.YhCodeMain;
import com.dalmelia.util.UtilsInventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

class MenuTest extends ServerTest {

    /**
     * Builds a node from item text and command strings, keeping the commands in order.
     */
    private static MenuNode node(String item, String... commands) {
        MenuNode node = new MenuNode();
        node.setItem(item);
        for (String command : commands) {
            node.addCommand(command);
        }
        return node;
    }

    /**
     * Places the nodes in slot order from 0 and opens the menu for the player.
     */
    private static Menus open(Player player, MenuNode... nodes) {
        Menus menus = new Menus();
        menus.appendMenuNode(nodes);
        UtilsInventory.openMenus(player, menus);
        return menus;
    }

    @Test
    void menusFromConfig() {
        Map<String, Object> first = new HashMap<>();
        first.put("item", "STONE");
        // Both spellings of each key are read: item or id, displayname or name, and command as one
        // string or as a list.
        first.put("displayname", "&aStone");
        first.put("lore", Arrays.asList("a", "b"));
        first.put("command", "console:say hi");
        first.put("itemNbt", "{custom:1b}");
        Map<String, Object> second = new HashMap<>();
        second.put("id", "1:2");
        second.put("name", "Two");
        second.put("command", Arrays.asList("op:a", "b"));
        List<Map<?, ?>> config = new ArrayList<>();
        config.add(first);
        config.add(second);

        List<MenuNode> nodes = UtilsInventory.toMenus(config);
        assertEquals("STONE", nodes.get(0).getItem().getType());
        assertEquals("&aStone", nodes.get(0).getItem().getDisplayName());
        assertEquals(Arrays.asList("a", "b"), nodes.get(0).getItem().getLores());
        assertEquals("{custom:1b}", nodes.get(0).getItem().getNbt());
        // The command type is the text before the colon; a command without one, such as b, gets
        // the type default.
        assertEquals("console", nodes.get(0).getCommands().get(0).getType());
        assertEquals("STONE", nodes.get(1).getItem().getType());
        assertEquals(2, nodes.get(1).getItem().getDamage());
        assertEquals("Two", nodes.get(1).getItem().getDisplayName());
        assertEquals(2, nodes.get(1).getCommands().size());
        assertEquals("default", nodes.get(1).getCommands().get(1).getType());
        // A null config gives an empty list.
        assertTrue(UtilsInventory.toMenus(null).isEmpty());
    }

    @Test
    void menusLayOutByRowAppendAndFill() {
        Menus menus = new Menus();
        MenuNode a = node("STONE");
        MenuNode c = node("STONE");
        // Row 1 starts at slot 9, so a gets 9 and the next node 10; appending then goes after the
        // last used slot, giving c slot 11.
        menus.addRowMenuNode(1, a, node("STONE"));
        menus.appendMenuNode(c);
        assertEquals(9, a.getIndex());
        assertEquals(11, c.getIndex());
        // Filling to the row end adds nodes up to slot 17, making 9 nodes in all, and the size
        // becomes two rows, 18.
        menus.fillRowEnd();
        assertEquals(9, menus.getNodes().size());
        assertEquals(17, menus.getNodes().stream().mapToInt(MenuNode::getIndex).max().getAsInt());
        assertEquals(18, menus.getSize());
        // A node at slot 40 grows the size to 45, the next multiple of 9 that holds it.
        menus.addMenuNode(node("STONE"), 40);
        assertEquals(45, menus.getSize());

        Menus unsized = new Menus();
        // Without a size set, slot 13 needs two rows, 18, and the fill node appears in empty slots
        // once the menu is opened.
        unsized.addMenuNode(node("STONE"), 13);
        unsized.setFillNode(node("WOOL"));
        Player player = SERVER.join("Layout");
        UtilsInventory.openMenus(player, unsized);
        assertEquals(18, player.getOpenInventory().getSize());
        assertEquals(Material.STONE, player.getOpenInventory().getItem(13).getType());
        assertEquals(Material.WOOL, player.getOpenInventory().getItem(17).getType());


        Menus filled = new Menus();
        // A size of 20 is rounded down to 18.
        filled.setSize(20);
        assertEquals(18, filled.getSize());
        filled.addMenuNode(node("STONE"), 4);
        filled.setFillNode(node("WOOL"));
        // The holder builds its item array itself: slots 3 and 17 hold no node and get the fill
        // item, while slot 4 keeps STONE.
        ItemStack[] items = new MenuInventoryHolder(filled.getNodes(), filled.getSize()).getItems();
        assertEquals(Material.WOOL, items[3].getType());
        assertEquals(Material.STONE, items[4].getType());
        assertEquals(Material.WOOL, items[17].getType());
    }

    @Test
    void openMenuShowsNodeItems() {
        Player player = SERVER.join("Opener");
        MenuNode stone = node("STONE");
        stone.getItem().setDisplayName("&bShop");
        open(player, node("wool:3"), stone);

        // The open inventory's holder marks it as a menu; two nodes fit in one row of 9, and slot
        // 2 stays empty.
        assertTrue(player.getOpenInventory().getHolder() instanceof MenuInventoryHolder);
        assertEquals(9, player.getOpenInventory().getSize());
        assertEquals(Material.WOOL, player.getOpenInventory().getItem(0).getType());
        assertEquals(3, player.getOpenInventory().getItem(0).getDurability());
        // The colour code in the display name becomes a section sign.
        assertEquals("§bShop", player.getOpenInventory().getItem(1).getItemMeta().getDisplayName());
        assertNull(player.getOpenInventory().getItem(2));
    }

    @Test
    void clickRunsCommandsByType() {
        Player player = SERVER.join("Clicker");
        // Commands run in order: op runs as the player with op, chat with a slash runs a command
        // and without one sends chat, console runs as the server, give: with nothing after it puts
        // the node's item in the player's inventory, and text with no prefix runs as the player.
        open(player, node("STONE", "op:say hi", "chat:/spawn", "chat:hello", "console:give %player_name% minecraft:stone 1", "give:", "me waves"));
        LOG.clear();
        assertTrue(click(player, 0).isCancelled());

        assertEquals(Arrays.asList("Clicker (op) issued server command: /say hi", "Clicker issued server command: /spawn", "<Clicker> hello",
                "CONSOLE (op) issued server command: /give Clicker minecraft:stone 1", "Clicker issued server command: /me waves"), LOG);
        // Op is granted only while the op command runs, so the player is not op afterwards.
        assertFalse(player.isOp());
        assertEquals(Material.STONE, player.getInventory().getItem(0).getType());

        // Run directly rather than through a click, give: logs the invalid command message with
        // the plugin prefix.
        MenuCommand.executeCommand(player, "give:");
        assertTrue(LOG.contains(YhCodeMain.MESSAGE_PREFIX + "无效的指令[give]!"));
    }

    @Test
    void clickOnlyHandlesMenuSlots() {
        Player player = SERVER.join("Outsider");
        open(player, node("STONE", "say inside"));
        LOG.clear();
        // A click at slot 40, outside the menu's nine slots, and one at empty slot 1 are still
        // cancelled but run no command.
        assertTrue(click(player, 40).isCancelled());
        assertTrue(click(player, 1).isCancelled());
        player.openInventory(Bukkit.createInventory(null, 9));
        // A plain inventory with no menu holder is left alone, so the click is not cancelled.
        assertFalse(click(player, 0).isCancelled());
        assertTrue(LOG.isEmpty());
    }

    @Test
    void chargedClickTakesMoneyThroughVault() {
        Player player = SERVER.join("Buyer");
        MenuNode node = node("STONE", "say paid");
        node.setMoney(5);
        node.setClickClose(true);
        open(player, node);
        LOG.clear();
        // Without money the player gets the shortage message, no command runs, and because
        // clickClose is set the menu closes anyway.
        click(player, 0);
        assertEquals(Arrays.asList("Message to Buyer: §c金币不足!"), LOG);
        assertNull(player.getOpenInventory());

        // With 7 deposited, the price of 5 is taken, leaving 2, and then the command runs and the
        // menu closes.
        YhCodeMain.Economy.depositPlayer(player, 7);
        open(player, node);
        LOG.clear();
        click(player, 0);
        assertEquals(Arrays.asList("Buyer issued server command: /say paid"), LOG);
        assertEquals(2, YhCodeMain.Economy.getBalance(player));
        assertNull(player.getOpenInventory());
    }

    @Test
    void chargedClickWithoutVault() {
        PluginManager manager = SERVER.getPluginManager();
        Plugin vault = manager.getPlugin("Vault");
        manager.disablePlugin(vault);
        // Disabling and enabling YHCode again while Vault is off makes its enable step find no
        // Vault, so VaultEnabled becomes false.
        manager.disablePlugin(PLUGIN);
        manager.enablePlugin(PLUGIN);
        try {
            assertFalse(YhCodeMain.VaultEnabled);
            Player player = SERVER.join("Poor");
            MenuNode node = node("STONE", "say paid");
            node.setMoney(1);
            open(player, node);
            LOG.clear();
            click(player, 0);
            // A priced click without Vault sends the missing-Vault message instead of running the
            // command.
            assertEquals(Arrays.asList("Message to Poor: §c未找到经济Vault插件!"), LOG);
        } finally {
            // Vault is enabled again before YHCode restarts, so the restart finds the economy; the
            // check after finally confirms the stored provider matches the registered one.
            manager.enablePlugin(vault);
            manager.disablePlugin(PLUGIN);
            manager.enablePlugin(PLUGIN);
        }
        assertSame(SERVER.getServicesManager().getRegistration(Economy.class).getProvider(), YhCodeMain.Economy);
    }
}
