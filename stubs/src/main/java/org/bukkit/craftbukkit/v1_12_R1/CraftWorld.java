// Stand-in for CraftBukkit's world, height 0 to 256; used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.v1_12_R1.TileEntity;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.block.CraftBlock;

public class CraftWorld implements World {
    private final net.minecraft.server.v1_12_R1.World world = new net.minecraft.server.v1_12_R1.World();
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();

    public CraftWorld(String name) {
        this.name = name;
    }

    public net.minecraft.server.v1_12_R1.World getHandle() {
        return world;
    }

    public TileEntity getTileEntityAt(int x, int y, int z) {
        return world.tileEntities.get(Arrays.asList(x, y, z));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getMinHeight() {
        return 0;
    }

    @Override
    public int getMaxHeight() {
        return 256;
    }

    @Override
    public Chunk getChunkAt(int x, int z) {
        return new CraftChunk(x, z);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        // A block that was never set reads as AIR, because blocks exist only in this map, while a
        // real world holds generated terrain.
        return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new CraftBlock(this, x, y, z));
    }
}
