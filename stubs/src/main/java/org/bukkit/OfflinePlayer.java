// Stand-in for Bukkit's OfflinePlayer interface, used by YHCode's tests and stand-in server only.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();
}
