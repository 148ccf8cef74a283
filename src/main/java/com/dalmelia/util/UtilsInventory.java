/*
 * Opens menu inventories built from MenuNode collections and turns configuration-style lists of
 * maps into those nodes.
 */
package com.dalmelia.util;

import com.dalmelia.util.inventory.MenuInventoryHolder;
import com.dalmelia.util.inventory.MenuNode;
import com.dalmelia.util.inventory.Menus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.Inventory;

public class UtilsInventory implements Listener {


    /**
     * 开启菜单
     * @param player 玩家
     * @param nodes 节点
     * @param size 数量
     * @param title 标题
     */
    public static void openMenus(Player player, Collection<MenuNode> nodes, int size, String title){
        // The holder is passed as the inventory's owner, so it can later be recovered from the
        // inventory; size must suit Bukkit.createInventory, which expects a multiple of 9.
        MenuInventoryHolder holder = new MenuInventoryHolder(nodes,size);
        Inventory inventory = Bukkit.createInventory(holder, size, title);
        inventory.setContents(holder.getItems());
        player.openInventory(inventory);
    }

    /**
     * 开启菜单
     * @param player 玩家
     * @param menus 菜单
     */
    public static void openMenus(Player player, Menus menus){
        openMenus(player,menus.getNodes(),menus.getSize(),menus.getTitle());
    }

    /**
     * 转菜单
     * @param menus 菜单
     * @return 菜单节点
     */
    public static List<MenuNode> toMenus(List<Map<?,?>> menus) {
        List<MenuNode> nodes = new ArrayList<>();
        // Null or empty input yields an empty, mutable list.
        if(menus == null || menus.isEmpty()){
            return nodes;
        }
        for(Map<?,?> menu:menus){
            // Alias keys are tried in order and the first non-null value wins, e.g. a map with
            // both item and id uses item; if none is present the value is an empty string.
            String item = UtilCollection.getValue(menu,String.class,"","item","id");
            String name = UtilCollection.getValue(menu,String.class,"","displayName","displayname","name");
            MenuNode node = new MenuNode();
            node.setItem(item,name);
            // Lore and commands accept either a list or a single value; a single string is kept
            // whole, not split on commas.
            node.setItemLores(UtilCollection.getValues(menu,"lore"));
            List<String> commands = UtilCollection.getValues(menu,"command");
            for(String command:commands){
                node.addCommand(command);
            }
            node.setItemNbt(UtilCollection.getValue(menu,String.class,"","itemnbt","itemNbt","nbt"));
            nodes.add(node);
        }
        return nodes;
    }
}
