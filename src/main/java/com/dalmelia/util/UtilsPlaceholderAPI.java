/*
 * Fills placeholders in a message or list through PlaceholderAPI when that plugin is enabled.
 * Otherwise it only replaces "%player%" with the player's name, and a null player or empty input
 * is returned unchanged.
 */
package com.dalmelia.util;

import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public abstract class UtilsPlaceholderAPI {
    public static Boolean PlaceholderAPIEnabled;

    /**
     * Asks the plugin manager only once and caches the answer in the public static field. A later
     * enable or disable goes unseen unless the field is reset to null.
     */
    public static boolean isEnabled() {
        if (PlaceholderAPIEnabled == null) {
            PlaceholderAPIEnabled = Bukkit.getServer().getPluginManager().isPluginEnabled("PlaceholderAPI");
        }
        return PlaceholderAPIEnabled;
    }

    public static String setPlaceholders(OfflinePlayer player, String msg) {
        if ((player == null || UtilsString.isEmpty(msg))) return msg;
        if (isEnabled()) {
            return PlaceholderAPI.setPlaceholders(player, msg);
        } else {
            return msg.replace("%player%", player.getName());
        }
    }

    public static List<String> setPlaceholders(OfflinePlayer player, List<String> messages) {
        if ((player == null || messages == null || messages.isEmpty())) return messages;
        if (isEnabled()) return PlaceholderAPI.setPlaceholders(player, messages);
        // The fallback rewrites the given list in place and returns that same list. An
        // unmodifiable list throws UnsupportedOperationException here.
        for (int i = 0; i < messages.size(); i++) {
            messages.set(i, messages.get(i).replace("%player%", player.getName()));
        }
        return messages;
    }
}
