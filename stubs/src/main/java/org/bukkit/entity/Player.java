// Stand-in for Bukkit's Player interface, used by YHCode's tests and stand-in server only.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
    void chat(String message);
}
