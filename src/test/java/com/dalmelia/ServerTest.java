/*
 * Starts one server for the whole test run when this class is first loaded, and shares it with
 * every test class that extends it, together with the YHCode plugin and every logged message.
 * Tests read LOG to see which commands and messages the server produced. click sends an inventory
 * click through the plugin manager, so registered listeners handle it as they would a real click.
 */
package com.dalmelia;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.Plugin;

/**
 * One stand-in server for the test run, started as Main starts it: YHCode enabled from its plugin.yml.
 */
public abstract class ServerTest {
    public static final List<String> LOG = new ArrayList<>();
    public static final CraftServer SERVER;
    public static final Plugin PLUGIN;

    static {
        // The handler is added to the root logger before the server starts, so startup messages
        // are captured too; nothing here ever empties LOG, so each test clears it before the step
        // it checks.
        Logger.getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                LOG.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        try {
            SERVER = Main.start(ServerTest.class.getClassLoader());
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        PLUGIN = SERVER.getPluginManager().getPlugin("YHCode");
    }

    /** fires a click on the player's open inventory as the server does */
    public static InventoryClickEvent click(Player player, int rawSlot) {
        InventoryClickEvent event = new InventoryClickEvent(player, player.getOpenInventory(), rawSlot);
        SERVER.getPluginManager().callEvent(event);
        return event;
    }
}
