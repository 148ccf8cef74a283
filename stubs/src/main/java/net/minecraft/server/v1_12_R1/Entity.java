// Stand-in for the game's entity, what CraftEntity.getHandle gives; used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

public class Entity {
}
