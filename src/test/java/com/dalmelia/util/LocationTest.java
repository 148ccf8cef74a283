/*
 * Checks UtilsLocation: parsing text of a world name and x y z with optional pitch and yaw,
 * writing it back with optional rounding, the errors for bad text, box containment and distance,
 * and the loops over chunks, blocks and positions around a centre.
 */
package com.dalmelia.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;
import com.dalmelia.error.LocationException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

class LocationTest extends ServerTest {

    @Test
    void locationFromAndToText() {
        // Surrounding spaces are trimmed; the fifth part is read as pitch and the sixth as yaw, so
        // 10 becomes the pitch and 20 the yaw.
        Location location = UtilsLocation.toLocation(" world 1.256 64 -2 10 20 ");
        assertEquals("world", location.getWorld().getName());
        assertEquals(-2, location.getZ());
        assertEquals(10, location.getPitch());
        assertEquals(20, location.getYaw());
        assertEquals("world 1.256 64.0 -2.0 10.0 20.0", UtilsLocation.toString(location));
        // With two decimal places 1.256 rounds to 1.26, while the other values keep their single
        // decimal.
        assertEquals("world 1.26 64.0 -2.0 10.0 20.0", UtilsLocation.toString(location, 2));
        // Text given without pitch and yaw is written back without them, while pitch 0 with yaw 90
        // is written with both.
        assertEquals("world 1.0 2.0 3.0", UtilsLocation.toString(UtilsLocation.toLocation("world 1 2 3")));
        assertEquals("world 1.0 2.0 3.0 0.0 90.0", UtilsLocation.toString(UtilsLocation.toLocation("world 1 2 3 0 90")));
        // 1.25 rounded to one place gives 1.3, so halves round up.
        assertEquals("1.3", UtilsLocation.formatKeepNmber(1.25, 1));
    }

    @Test
    void badLocationText() {
        // Too few parts, an unknown world and a part that is not a number each throw
        // LocationException, each with its own message.
        assertTrue(assertThrows(LocationException.class, () -> UtilsLocation.toLocation("world 1 2")).getMessage().startsWith("无效的坐标数据! 正确格式"));
        assertEquals("世界不存在! -> nether", assertThrows(LocationException.class, () -> UtilsLocation.toLocation("nether 1 2 3")).getMessage());
        assertEquals("无效的坐标数据! -> world 1 x 3", assertThrows(LocationException.class, () -> UtilsLocation.toLocation("world 1 x 3")).getMessage());
    }

    @Test
    void areasAndDistance() {
        Location from = UtilsLocation.toLocation("world 0 10 0");
        Location to = UtilsLocation.toLocation("world 20 11 3");
        // contains compares only x and z: y 99 lies outside 10 to 11 yet counts as inside, while z
        // 4, past the box's 3, does not.
        assertTrue(UtilsLocation.contains(UtilsLocation.toLocation("world 5 99 3"), from, to));
        assertFalse(UtilsLocation.contains(UtilsLocation.toLocation("world 5 99 4"), from, to));
        // From (3, 0, 4) to (0, 10, 0) the result is 5, the square root of 3*3 + 4*4, so y is
        // ignored here as well.
        assertEquals(5, UtilsLocation.distance(UtilsLocation.toLocation("world 3 0 4"), from));

        List<String> chunks = new ArrayList<>();
        // Corners may come in either order; x 0 to 20 spans chunks 0 and 1, and z 0 to 3 spans
        // only chunk 0.
        UtilsLocation.eachChunk(to, from, chunk -> chunks.add(chunk.getX() + "," + chunk.getZ()));
        assertEquals(Arrays.asList("0,0", "1,0"), chunks);
        List<String> blocks = new ArrayList<>();
        UtilsLocation.eachBlock(UtilsLocation.toLocation("world 1 11 1"), from, block -> blocks.add(block.getX() + "," + block.getY() + "," + block.getZ()));
        // x 0 to 1, y 10 to 11 and z 0 to 1 give 2 * 2 * 2 = 8 blocks, with both edges included.
        assertEquals(8, blocks.size());
        assertTrue(blocks.contains("1,10,0"));
    }

    @Test
    void eachAroundACentre() {
        List<String> xz = new ArrayList<>();
        // Radius 1 gives a 3 by 3 square of 9 positions, and the centre comes first.
        UtilsLocation.eachXZ(5, 5, 1, (x, z) -> xz.add(x + "," + z));
        assertEquals(9, xz.size());
        assertEquals("5,5", xz.get(0));

        List<Integer> ys = new ArrayList<>();
        UtilsLocation.eachLocationXYZ(0, 0, 0, 1, (x, y, z) -> ys.add(y));
        // Radius 1 gives 19 calls, and y stays within the height range: from 0 it never drops
        // below 0, and from 256 it never rises above 256.
        assertEquals(1 + 18, ys.size());
        assertEquals(0, (int) ys.stream().min(Integer::compare).get());
        ys.clear();
        UtilsLocation.eachLocationXYZ(0, 256, 0, 1, (x, y, z) -> ys.add(y));
        assertEquals(256, (int) ys.stream().max(Integer::compare).get());
        ys.clear();
        // With radius 0 the XZ variant still makes 257 calls.
        UtilsLocation.eachLocationXZ(0, 0, 0, (x, y, z) -> ys.add(y));
        assertEquals(257, ys.size());
    }
}
