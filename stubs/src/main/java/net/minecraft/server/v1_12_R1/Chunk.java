// Stand-in for the game's chunk, used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

public class Chunk {
    public final int locX;
    public final int locZ;

    public Chunk(int locX, int locZ) {
        this.locX = locX;
        this.locZ = locZ;
    }
}
