// The stand-in server's start, used by YHCode's tests and README only: enables Vault, PlaceholderAPI and plugins/*.jar.
package org.bukkit.craftbukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPIPlugin;
import net.milkbowl.vault.Vault;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main {
    public static void main(String[] args) throws Exception {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] [%3$s] %5$s%n");
        List<ClassLoader> loaders = new ArrayList<>();
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            loaders.add(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Main.class.getClassLoader()));
        }
        start(loaders.toArray(new ClassLoader[0])).getPluginManager().disablePlugins();
    }

    /**
     * Creates the server, enables the stand-in Vault and PlaceholderAPI, then each plug-in found by its plugin.yml.
     */
    public static CraftServer start(ClassLoader... pluginLoaders) throws Exception {
        CraftServer server = new CraftServer();
        PluginManager manager = server.getPluginManager();
        manager.enablePlugin(new Vault());
        manager.enablePlugin(new PlaceholderAPIPlugin());
        for (ClassLoader loader : pluginLoaders) {
            manager.enablePlugin(JavaPlugin.load(loader));
        }
        return server;
    }
}
