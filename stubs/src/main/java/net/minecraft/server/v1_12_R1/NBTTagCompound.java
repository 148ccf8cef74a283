// Stand-in for the game's NBT compound over adventure-nbt, written as SNBT; used by YHCode's tests and stand-in server only.
package net.minecraft.server.v1_12_R1;

import java.io.IOException;
import java.io.UncheckedIOException;

import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public class NBTTagCompound {
    public CompoundBinaryTag tag;

    public NBTTagCompound() {
        this(CompoundBinaryTag.empty());
    }

    public NBTTagCompound(CompoundBinaryTag tag) {
        this.tag = tag;
    }

    public String getString(String key) {
        return tag.getString(key);
    }

    @Override
    public String toString() {
        try {
            return TagStringIO.get().asString(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
