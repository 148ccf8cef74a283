// Stand-in for the game's block entity, used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

public class TileEntity {
    private final String id;
    private final int x;
    private final int y;
    private final int z;

    public TileEntity(String id, int x, int y, int z) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public NBTTagCompound save(NBTTagCompound compound) {
        compound.tag = compound.tag.putString("id", id).putInt("x", x).putInt("y", y).putInt("z", z);
        return compound;
    }
}
