// Stand-in for the game's SNBT parser over adventure-nbt, used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

import java.io.IOException;

import net.kyori.adventure.nbt.TagStringIO;

public class MojangsonParser {
    public static NBTTagCompound parse(String text) throws IOException {
        return new NBTTagCompound(TagStringIO.get().asCompound(text));
    }
}
