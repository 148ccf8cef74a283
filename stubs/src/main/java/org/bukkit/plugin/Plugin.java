// Stand-in for Bukkit's Plugin interface, used by YHCode's tests and stand-in server only.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;

public interface Plugin {
    String getName();

    File getDataFolder();

    void saveResource(String resourcePath, boolean replace);

    FileConfiguration getConfig();

    Logger getLogger();

    void onEnable();

    void onDisable();
}
