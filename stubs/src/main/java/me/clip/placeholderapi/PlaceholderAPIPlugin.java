// Stand-in for the PlaceholderAPI plug-in, used by YHCode's tests and stand-in server only.
package me.clip.placeholderapi;

import org.bukkit.plugin.java.JavaPlugin;

public class PlaceholderAPIPlugin extends JavaPlugin {
    public PlaceholderAPIPlugin() {
        super("PlaceholderAPI");
    }
}
