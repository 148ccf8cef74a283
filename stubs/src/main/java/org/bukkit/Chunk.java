// Stand-in for Bukkit's Chunk interface, used by YHCode's tests and stand-in server only.
package org.bukkit;

public interface Chunk {
    int getX();

    int getZ();
}
