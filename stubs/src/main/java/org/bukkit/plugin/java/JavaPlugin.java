// Stand-in for Bukkit's JavaPlugin and its loader, used by YHCode's tests and stand-in server only.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
    private String name;
    private YamlConfiguration config;

    public JavaPlugin() {
    }

    protected JavaPlugin(String name) {
        this.name = name;
    }

    /**
     * Loads a plug-in as the server does: its plugin.yml names the main class and the plug-in.
     */
    public static JavaPlugin load(ClassLoader loader) throws Exception {
        Map<?, ?> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main").toString(), true, loader).getDeclaredConstructor().newInstance();
        plugin.name = description.get("name").toString();
        return plugin;
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public File getDataFolder() {
        return new File("plugins", name);
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    @Override
    public FileConfiguration getConfig() {
        // Only the data folder's config.yml is read, with none of the defaults from the jar's
        // config.yml that Bukkit adds.
        if (config == null) {
            config = new YamlConfiguration();
            try {
                config.load(new File(getDataFolder(), "config.yml"));
            } catch (IOException e) {
                // no config.yml yet: the configuration stays empty
            }
        }
        return config;
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        File file = new File(getDataFolder(), resourcePath);
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(resourcePath)) {
            if (in == null) {
                throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found");
            }
            // An existing file is kept without the warning Bukkit logs, and an IOException is
            // thrown here rather than logged.
            if (replace || !file.exists()) {
                file.getParentFile().mkdirs();
                Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
