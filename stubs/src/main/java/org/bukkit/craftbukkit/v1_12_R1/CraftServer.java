// Stand-in for CraftBukkit's server, used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftInventory;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.plugin.SimpleServicesManager;

public class CraftServer implements Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final PluginManager pluginManager = new SimplePluginManager(this);
    private final ServicesManager servicesManager = new SimpleServicesManager();
    private final World world = new CraftWorld("world");
    private final Map<UUID, Player> knownPlayers = new LinkedHashMap<>();
    private final List<Player> onlinePlayers = new ArrayList<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public String getName() {
            return "CONSOLE";
        }

        @Override
        public void sendMessage(String message) {
            logger.info(message);
        }

        @Override
        public boolean isOp() {
            return true;
        }

        // Changing the console's operator status is ignored here, unlike CraftBukkit, which throws
        // UnsupportedOperationException.
        @Override
        public void setOp(boolean value) {
        }
    };

    public CraftServer() {
        Bukkit.setServer(this);
    }

    /**
     * A player joins: known from then on, by the offline-mode UUID of the name.
     */
    public Player join(String name) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        Player player = knownPlayers.computeIfAbsent(id, key -> new CraftPlayer(name, key));
        onlinePlayers.add(player);
        return player;
    }

    public void quit(Player player) {
        onlinePlayers.remove(player);
    }

    @Override
    public String getName() {
        return "CraftBukkit";
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(onlinePlayers);
    }

    @Override
    public Player getPlayerExact(String name) {
        for (Player player : onlinePlayers) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Override
    public OfflinePlayer getOfflinePlayer(UUID id) {
        // Unknown ids give null here, unlike Bukkit, which returns an OfflinePlayer for any UUID.
        return knownPlayers.get(id);
    }

    @Override
    public OfflinePlayer[] getOfflinePlayers() {
        return knownPlayers.values().toArray(new OfflinePlayer[0]);
    }

    @Override
    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size) {
        return new CraftInventory(holder, size);
    }

    @Override
    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // The title is dropped here, while Bukkit gives the inventory this title.
        return createInventory(holder, size);
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        // The command is only logged and always reports true, unlike Bukkit, which runs it and
        // gives false when no command matches.
        logger.info(sender.getName() + (sender.isOp() ? " (op)" : "") + " issued server command: /" + commandLine);
        return true;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
