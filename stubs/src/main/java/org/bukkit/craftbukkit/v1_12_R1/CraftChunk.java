// Stand-in for CraftBukkit's chunk, used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1;

import net.minecraft.server.v1_12_R1.Chunk;

public class CraftChunk implements org.bukkit.Chunk {
    private final Chunk chunk;

    public CraftChunk(int x, int z) {
        chunk = new Chunk(x, z);
    }

    public Chunk getHandle() {
        return chunk;
    }

    @Override
    public int getX() {
        return chunk.locX;
    }

    @Override
    public int getZ() {
        return chunk.locZ;
    }
}
