// Stand-in for CraftBukkit's player, logging what it is sent and says; used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventoryPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

public class CraftPlayer extends CraftEntity implements Player {
    private final String name;
    private final UUID id;
    private final PlayerInventory inventory = new CraftInventoryPlayer();
    private Inventory openInventory;
    private boolean op;

    public CraftPlayer(String name, UUID id) {
        this.name = name;
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        return id;
    }

    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().getLogger().info("Message to " + name + ": " + message);
    }

    @Override
    public void chat(String message) {
        if (message.startsWith("/")) {
            Bukkit.dispatchCommand(this, message.substring(1));
        } else {
            Bukkit.getServer().getLogger().info("<" + name + "> " + message);
        }
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    @Override
    public PlayerInventory getInventory() {
        return inventory;
    }

    @Override
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
    }

    @Override
    public Inventory getOpenInventory() {
        // This gives null before any openInventory and after closeInventory, unlike Bukkit, whose
        // getOpenInventory returns an InventoryView of the player's crafting view then.
        return openInventory;
    }

    @Override
    public void closeInventory() {
        // Closing fires no InventoryCloseEvent here, unlike CraftBukkit.
        openInventory = null;
    }
}
