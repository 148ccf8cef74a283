// Stand-in for Bukkit's World interface, used by YHCode's tests and stand-in server only.
package org.bukkit;

import org.bukkit.block.Block;

public interface World {
    String getName();

    int getMinHeight();

    int getMaxHeight();

    Chunk getChunkAt(int x, int z);

    Block getBlockAt(int x, int y, int z);
}
