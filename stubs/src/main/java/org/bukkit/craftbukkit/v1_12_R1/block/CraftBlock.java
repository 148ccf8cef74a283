// Stand-in for CraftBukkit's block, a chest keeping a tile entity; used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.block;

import java.util.Arrays;

import net.minecraft.server.v1_12_R1.TileEntity;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_12_R1.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    private byte data;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        return type;
    }

    @Override
    public void setType(Material type) {
        this.type = type;
        // Only CHEST gets a tile entity here, while CraftBukkit makes one for each block type that
        // has one, such as a furnace or sign.
        if (type == Material.CHEST) {
            world.getHandle().tileEntities.put(Arrays.asList(x, y, z), new TileEntity("minecraft:chest", x, y, z));
        } else {
            world.getHandle().tileEntities.remove(Arrays.asList(x, y, z));
        }
    }

    @Override
    public byte getData() {
        return data;
    }

    @Override
    public void setData(byte data) {
        this.data = data;
    }
}
