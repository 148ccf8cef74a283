/*
 * Reads and writes NBT through reflection on the server's internal classes. The static block
 * caches tile-entity, NBT compound, item-tag and string-parser lookups. The methods below read a
 * block's or an item's NBT as text, put parsed NBT onto an item, and report type names.
 * BukkitHelper converts between Bukkit and internal item stacks and entities. NBTHelper picks this
 * class or a subclass and calls these static methods by reflection, and subclasses reuse the
 * protected fields filled here. Failures are printed and replaced by an empty string, null, an AIR
 * stack, or the unchanged input.
 */
package com.dalmelia.util.version;

import com.dalmelia.util.UtilsBukkit;

import java.lang.reflect.Method;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class NBTHelper_1 {
    protected static Class CraftWorldClass;
    protected static Method GetTileEntityAt_Method;
    protected static Class TileEntityClass;
    protected static Method GetNBTTagCompound_Method;
    protected static Class NBTTagCompoundClass;
    protected static Method ItemStack_GetTag;
    protected static Method ItemStack_SetTag;
    protected static Method ToNbt_Method;
    protected static Method NBTTagCompound_GetString;
    protected static Class ItemStack_Class;

    static {
        // One try covers every lookup, so the first missing class or method leaves all later
        // fields null.
        try {
            CraftWorldClass = BukkitHelper.getCraftBukkitClass("CraftWorld");
            TileEntityClass = getNMSClass("TileEntity");
            NBTTagCompoundClass = getNMSClass("NBTTagCompound");

            GetTileEntityAt_Method = CraftWorldClass.getMethod("getTileEntityAt", int.class, int.class, int.class);
            // The method that saves a tile entity into a compound is chosen per version. If no
            // check matches, it stays null and getNbtString(Block) fails into its catch.
            if (UtilsBukkit.isV_1_7()) {
                GetNBTTagCompound_Method = TileEntityClass.getMethod("b", NBTTagCompoundClass);
            } else if (UtilsBukkit.isV_1_16()) {
                GetNBTTagCompound_Method = TileEntityClass.getMethod("func_189515_b", NBTTagCompoundClass);
            } else if (UtilsBukkit.isV_1_12()) {
                GetNBTTagCompound_Method = TileEntityClass.getMethod("save", NBTTagCompoundClass);
            }


            ItemStack_Class = getNMSClass("ItemStack");
            ItemStack_GetTag = ItemStack_Class.getMethod("getTag");
            ItemStack_SetTag = ItemStack_Class.getMethod("setTag", NBTTagCompoundClass);
            NBTTagCompound_GetString = NBTTagCompoundClass.getMethod("getString", String.class);
            // parse is invoked with a null receiver in toItemStack, so it is used as a static
            // method.
            ToNbt_Method = getNMSClass("MojangsonParser").getMethod("parse", String.class);
        } catch (Exception e) {
            System.out.println("NBT初始化异常!" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Tries the versioned net.minecraft.server package first and prints the failure, then
     * net.minecraft plus the name, for example net.minecraft.TileEntity. If that also fails,
     * ClassNotFoundException goes to the caller.
     */
    public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
        try {
            return Class.forName("net.minecraft.server." + UtilsBukkit.NMS_VERSION + "." + name);
        } catch (Throwable e) {
            System.out.println("error:net.minecraft.server." + UtilsBukkit.NMS_VERSION + "." + name);
            e.printStackTrace();
        }
        return Class.forName("net.minecraft." + name);
    }

    public static String getNbtString(ItemStack itemStack) {
        try {
            Object mitem = BukkitHelper.toNMSItemStack(itemStack);
            Object tagnbt = ItemStack_GetTag.invoke(mitem);
            // An item without a tag gives an empty string, not null.
            return tagnbt == null ? "" : tagnbt.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTypeString(final ItemStack itemStack) {
        try {
            // Null and AIR both map to an empty string; any other item gives its Material enum
            // name.
            if (itemStack == null || itemStack.getType() == Material.AIR) {
                return "";
            }
            return itemStack.getType().name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getTypeString(final Block block) {
        try {
            if (block == null || block.getType() == Material.AIR) {
                return "";
            }
            return block.getType().name();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Unlike the item overload, an exception here yields null rather than an empty string.
        return null;
    }

    public static String getNbtString(Block block) {
        try {
            // Only blocks that hold a tile entity have NBT here; any other block gives an empty
            // string.
            Object tileEntity = GetTileEntityAt_Method.invoke(block.getWorld(), block.getX(), block.getY(), block.getZ());
            if (tileEntity == null) {
                return "";
            }
            // A new, empty compound is filled in place by the version's save method and then
            // rendered as text.
            Object nbttag = NBTTagCompoundClass.newInstance();
            GetNBTTagCompound_Method.invoke(tileEntity, nbttag);
            return nbttag.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static ItemStack toItemStack(ItemStack itemStack, String strNBT) {
        try {

            // The string is parsed before the item is converted, so a parse error goes to the
            // catch and the original stack is returned.
            Object nbt = ToNbt_Method.invoke(null, strNBT);
            Object mitem = BukkitHelper.toNMSItemStack(itemStack);
            // The tag is set on the internal object, and a new Bukkit stack is built from it, so
            // callers must use the returned value.
            ItemStack_SetTag.invoke(mitem, nbt);
            return BukkitHelper.toBukkitItemStack(mitem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemStack;
    }

    public static ItemStack toItemStack(String type, int count, short damage) {
        // getMaterial needs the exact enum name; an unknown name gives an AIR stack rather than
        // null.
        final Material material = Material.getMaterial(type);
        if (material == null) {
            return new ItemStack(Material.AIR);
        }
        return new ItemStack(material, count, damage);
    }

    public static Object toMCEntity(final Entity entity) {
        try {
            // A failed call is already handled inside StaticInvoke, which returns null.
            return BukkitHelper.toNMSEntity(entity);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }



}
