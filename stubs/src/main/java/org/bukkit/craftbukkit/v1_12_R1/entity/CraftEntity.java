// Stand-in for CraftBukkit's entity, used by YHCode's tests and stand-in server only.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.Entity;

public abstract class CraftEntity implements org.bukkit.entity.Entity {
    /**
     * Each wrapper gets its own blank handle, while CraftBukkit's wraps the live game entity.
     */
    private final Entity entity = new Entity();

    public Entity getHandle() {
        return entity;
    }
}
