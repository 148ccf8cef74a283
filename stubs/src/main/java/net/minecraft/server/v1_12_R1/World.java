// Stand-in for the game's world, holding its block entities; used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class World {
    public final Map<List<Integer>, TileEntity> tileEntities = new HashMap<>();
}
