// Stand-in for PlaceholderAPI, knowing only %player_name%; used by YHCode's tests and stand-in server only.
package me.clip.placeholderapi;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.OfflinePlayer;

public class PlaceholderAPI {
    public static String setPlaceholders(OfflinePlayer player, String text) {
        // A null player throws here, while the real PlaceholderAPI accepts one.
        return text.replace("%player_name%", player.getName());
    }

    public static List<String> setPlaceholders(OfflinePlayer player, List<String> text) {
        List<String> replaced = new ArrayList<>();
        for (String line : text) {
            replaced.add(setPlaceholders(player, line));
        }
        return replaced;
    }
}
