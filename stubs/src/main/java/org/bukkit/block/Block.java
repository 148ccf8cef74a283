// Stand-in for Bukkit's Block interface, used by YHCode's tests and stand-in server only.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    void setType(Material type);

    byte getData();

    void setData(byte data);
}
