// Stand-in for Bukkit's Listener interface, used by YHCode's tests and stand-in server only.
package org.bukkit.event;

public interface Listener {
}
