/*
 * Converts Bukkit locations to and from the space-separated text form "world x y z [pitch yaw]",
 * tests horizontal containment, and measures horizontal distance. It also walks chunks, blocks,
 * and square or cubic shells that grow outward from a centre, passing each element or coordinate
 * to a callback the caller supplies. toString writes pitch and yaw in the same positions that
 * toLocation reads them, so its output parses back. Every method is static and keeps no state
 * between calls.
 */
package com.dalmelia.util;

import com.dalmelia.error.LocationException;

import java.math.BigDecimal;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

public class UtilsLocation {

    /**
     * A decimal of -1 returns the value unrounded. Any other value rounds HALF_UP at that scale
     * through BigDecimal and converts back to double, so trailing zeros are lost: 1.235 with 2
     * gives "1.24", and 1.5 with 2 gives "1.5".
     */
    public static String formatKeepNmber(double number, int decimal) {
        if (decimal == -1)
            return Double.toString(number);
        return Double.toString(BigDecimal.valueOf(number).setScale(decimal, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

    public static Location toLocation(String location) {
        // Fields must be separated by single spaces. An empty field among the numbers fails
        // parsing and is rejected, and fields after the sixth are ignored.
        String[] xyz = location.trim().split(" ");
        if (xyz.length < 4)
            throw new LocationException("无效的坐标数据! 正确格式: world x y z; -> " + location);
        World world = Bukkit.getWorld(xyz[0]);
        if (world == null)
            throw new LocationException("世界不存在! -> " + xyz[0]);
        try {
            Location location1 = new Location(world, Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2]), Double.parseDouble(xyz[3]));
            // Field five is pitch and field six is yaw, the same order toString writes them in.
            if (xyz.length > 4)
                location1.setPitch(Float.parseFloat(xyz[4]));
            if (xyz.length > 5)
                location1.setYaw(Float.parseFloat(xyz[5]));
            return location1;
        } catch (NumberFormatException e) {
            throw new LocationException("无效的坐标数据! -> " + location);
        }

    }

    /**
     * Coordinates use the caller's decimal, while pitch and yaw always use two places. Pitch is
     * written whenever either angle is nonzero, so yaw keeps the sixth position. For example,
     * pitch 0 and yaw 90 give "world 1.0 2.0 3.0 0.0 90.0".
     */
    public static String toString(Location location, int decimal) {
        String slocation = location.getWorld().getName() + " " + formatKeepNmber(location.getX(), decimal) + " " + formatKeepNmber(location.getY(), decimal) + " " + formatKeepNmber(location.getZ(), decimal);
        if (location.getPitch() != 0 || location.getYaw() != 0) slocation += " " + formatKeepNmber(location.getPitch(), 2);
        if (location.getYaw() != 0) slocation += " " + formatKeepNmber(location.getYaw(), 2);
        return slocation;
    }

    public static String toString(Location location) {
        return toString(location, -1);
    }

    /**
     * Only X and Z are compared, so Y is ignored. Bounds are inclusive, and pos1 must hold the
     * smaller X and Z because the corners are not sorted. With x1=10 and x2=0, no x is ever
     * contained.
     */
    public static boolean contains(Location pos, Location pos1, Location pos2) {
        return contains(pos.getX(), pos.getZ(), pos1.getX(), pos1.getZ(), pos2.getX(), pos2.getZ());
    }

    public static boolean contains(double x, double z, double x1, double z1, double x2, double z2) {
        return (x >= x1 && x <= x2 && z >= z1 && z <= z2);
    }

    /**
     * 遍历两个位置的区块
     */
    public static void eachChunk(Location pos1, Location pos2, Consumer<Chunk> consumer) {
        // Shifting a block coordinate right by 4 gives its 16-block chunk coordinate and floors
        // negatives: 17 >> 4 = 1 and -1 >> 4 = -1. The world comes from pos1 alone.
        int minx = Math.min(pos1.getBlockX(), pos2.getBlockX()) >> 4;
        int maxx = Math.max(pos1.getBlockX(), pos2.getBlockX()) >> 4;
        int minz = Math.min(pos1.getBlockZ(), pos2.getBlockZ()) >> 4;
        int maxz = Math.max(pos1.getBlockZ(), pos2.getBlockZ()) >> 4;
        World world = pos1.getWorld();
        for (int x = minx; x <= maxx; x++)
            for (int z = minz; z <= maxz; z++)
                consumer.accept(world.getChunkAt(x, z));
    }

    /**
     * Visits the inclusive cuboid between the sorted corners in the world of pos1, with Y
     * outermost and Z innermost. Corners (0,0,0) and (1,1,1) give 8 blocks.
     */
    public static void eachBlock(Location pos1, Location pos2, Consumer<Block> consumer) {
        int minx = Math.min(pos1.getBlockX(), pos2.getBlockX());
        int maxx = Math.max(pos1.getBlockX(), pos2.getBlockX());
        int minz = Math.min(pos1.getBlockZ(), pos2.getBlockZ());
        int maxz = Math.max(pos1.getBlockZ(), pos2.getBlockZ());
        int miny = Math.min(pos1.getBlockY(), pos2.getBlockY());
        int maxy = Math.max(pos1.getBlockY(), pos2.getBlockY());
        World world = pos1.getWorld();
        for (int y = miny; y <= maxy; y++)
            for (int x = minx; x <= maxx; x++)
                for (int z = minz; z <= maxz; z++)
                    consumer.accept(world.getBlockAt(x, y, z));
    }

    /**
     * Visits square rings of radius 0 to size around (cx, cz), moving outward. Ring 0 is the
     * centre alone, and ring r has 8r cells, so size 1 gives 1 + 8 = 9 calls. Each ring scans its
     * full square and filters down to the edge cells. A negative size makes no calls.
     */
    public static void eachXZ(int cx, int cz, int size, BiConsumer<Integer, Integer> biConsumer) {
        for (int r = 0; r <= size; r++) {
            int minX = cx - r;
            int maxX = cx + r;
            int minZ = cz - r;
            int maxZ = cz + r;
            for (int x = minX; x <= maxX; x++)
                for (int z = minZ; z <= maxZ; z++) {
                    // A cell belongs to ring r only if it lies on one of that square's four edges.
                    // Inner cells were already handed out by smaller rings.
                    if (x == minX || x == maxX || z == minZ || z == maxZ)
                        biConsumer.accept(x, z);
                }
        }
    }

    /**
     * Works like eachXZ but over cube shells. The callback receives x, y, z in that order, and
     * world height limits come from UtilsBukkit with a null argument.
     */
    public static void eachLocationXYZ(int cx, int cy, int cz, int size, ThreeConsumer<Integer> consumer) {
        int wMaxY = UtilsBukkit.getMaxHeight(null);
        int wMinY = UtilsBukkit.getMinHeight(null);
        for (int r = 0; r <= size; r++) {
            int minX = cx - r;
            int maxX = cx + r;
            // keep the Y range inside the world height
            int minY = Math.max(wMinY, cy - r);
            int maxY = Math.min(cy + r, wMaxY);
            int minZ = cz - r;
            int maxZ = cz + r;
            for (int x = minX; x <= maxX; x++)
                for (int z = minZ; z <= maxZ; z++)
                    for (int y = minY; y <= maxY; y++) {
                        if (x == minX || x == maxX || y == minY || y == maxY || z == minZ || z == maxZ)
                            consumer.accept(x, y, z);
                    }
        }
    }

    /**
     * Walks the same square rings as eachXZ. For each edge column it passes every Y from the
     * minimum to the maximum world height, both inclusive.
     */
    public static void eachLocationXZ(int cx, int cz, int size, ThreeConsumer<Integer> consumer) {
        int wMaxY = UtilsBukkit.getMaxHeight(null);
        int wMinY = UtilsBukkit.getMinHeight(null);
        for (int r = 0; r <= size; r++) {
            int minX = cx - r;
            int maxX = cx + r;
            int minZ = cz - r;
            int maxZ = cz + r;
            for (int x = minX; x <= maxX; x++)
                for (int z = minZ; z <= maxZ; z++)
                    for (int y = wMinY; y <= wMaxY; y++) {
                        if (x == minX || x == maxX || z == minZ || z == maxZ)
                            consumer.accept(x, y, z);
                    }
        }
    }

    /**
     * Uses the integer block X and Z only, so height is ignored. Blocks (0,0) and (3,4) are 5.0
     * apart.
     */
    public static double distance(Location pos1, Location pos2) {
        int x = Math.abs(pos1.getBlockX() - pos2.getBlockX());
        int z = Math.abs(pos1.getBlockZ() - pos2.getBlockZ());
        return Math.sqrt(x * x + z * z);
    }


    /**
     * Takes three arguments of one type. The iteration helpers pass x, y, z to it.
     */
    @FunctionalInterface
    public interface ThreeConsumer<T> {
        void accept(T x, T y, T z);
    }

}
