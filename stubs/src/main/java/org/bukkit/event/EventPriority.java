// Stand-in for Bukkit's EventPriority, used by YHCode's tests and stand-in server only.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGHEST
}
