/*
 * Looks up, once at class load, the CraftBukkit classes and reflective methods that turn Bukkit
 * worlds, chunks, entities, blocks and item stacks into server-internal objects, building package
 * paths from UtilsBukkit.NMS_VERSION. The public converters call those cached Method objects
 * through NBTHelper.StaticInvoke, which prints any failure and returns null. Which block method is
 * looked up, and which of the two block converters may use it, depends on the UtilsBukkit version
 * checks. If any lookup in the static block throws, the later ones are skipped, stay null, and
 * only a printed message is left.
 */
package com.dalmelia.util.version;

import com.dalmelia.util.UtilsBukkit;

import java.lang.reflect.Method;

import org.bukkit.Chunk;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class BukkitHelper {

    protected static Class CraftWorldClass;
    protected static Method CraftWorld_GetHandle_Method;
    protected static Method ItemStack_AsNmsCopy_Method;
    protected static Method ItemStack_asBukkitCopy_Method;
    public static Class CraftEntityClass;
    protected static Method Entity_GetHandle_Method;
    public static Class CraftBlockClass;
    protected static Method CraftBlockClass_getNMS;
    protected static Method CraftChunk_GetHandle_Method;
    protected static Class ItemStack_Class;

    static {
        // The lookups run in order inside one try, so a failure stops every later assignment;
        // ItemStack_Class must be set before asBukkitCopy is looked up because it is that method's
        // parameter type.
        try {
            CraftWorldClass = getCraftBukkitClass("CraftWorld");
            CraftWorld_GetHandle_Method = CraftWorldClass.getMethod("getHandle");
            ItemStack_AsNmsCopy_Method = getCraftBukkitClass("inventory.CraftItemStack").getMethod("asNMSCopy", ItemStack.class);
            // On this branch the internal item class comes from the return type of asNMSCopy;
            // other versions find it by name through NBTHelper_1.getNMSClass.
            if (UtilsBukkit.isV_1_18()) {
                ItemStack_Class = ItemStack_AsNmsCopy_Method.getReturnType();//返回类型
            } else {
                ItemStack_Class = NBTHelper_1.getNMSClass("ItemStack");
            }
            ItemStack_asBukkitCopy_Method = getCraftBukkitClass("inventory.CraftItemStack").getMethod("asBukkitCopy", ItemStack_Class);


            CraftEntityClass = getCraftBukkitClass("entity.CraftEntity");
            Entity_GetHandle_Method = CraftEntityClass.getMethod("getHandle");

            CraftBlockClass = getCraftBukkitClass("block.CraftBlock");
            // For a version matching neither check, CraftBlockClass_getNMS stays null and the
            // block converters return null after a printed error.
            if (UtilsBukkit.isV_1_7()) {
                CraftBlockClass_getNMS = CraftBlockClass.getMethod("getNMSBlock");
            } else if (UtilsBukkit.isV_1_16() || UtilsBukkit.isV_1_18()) {
                CraftBlockClass_getNMS = CraftBlockClass.getMethod("getNMS");
            }
            CraftChunk_GetHandle_Method = getCraftBukkitClass("CraftChunk").getMethod("getHandle");
        } catch (Exception e) {
            System.out.println("BukkitHelper初始化!" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Builds, for example, org.bukkit.craftbukkit.<NMS_VERSION>.CraftWorld, and throws
     * ClassNotFoundException when the running server has no such class.
     */
    public static Class<?> getCraftBukkitClass(String name) throws ClassNotFoundException {
        return Class.forName("org.bukkit.craftbukkit." + UtilsBukkit.NMS_VERSION + "." + name);
    }

    /**
     * The stack is the only argument to the static asNMSCopy, and null comes back if the call
     * fails.
     */
    public static Object toNMSItemStack(ItemStack itemStack) {
        return NBTHelper.StaticInvoke(ItemStack_AsNmsCopy_Method, itemStack);
    }

    /**
     * Expects an object of ItemStack_Class; anything else makes invoke fail, and null is returned.
     */
    public static ItemStack toBukkitItemStack(Object itemStack) {
        return (ItemStack) NBTHelper.StaticInvoke(ItemStack_asBukkitCopy_Method, itemStack);
    }

    /**
     * This method and toNMSBlock split the versions between them: under the 1.12 or 1.7 checks
     * this one returns null and toNMSBlock makes the call, otherwise the reverse. Both invoke the
     * same cached CraftBlockClass_getNMS on the block.
     */
    public static Object toNMSBlockState(Block block) {
        if (UtilsBukkit.isV_1_12() || UtilsBukkit.isV_1_7()) return null;
        return NBTHelper.StaticInvoke(block, CraftBlockClass_getNMS);
    }

    public static Object toNMSBlock(Block block) {
        if (UtilsBukkit.isV_1_12() || UtilsBukkit.isV_1_7())
            return NBTHelper.StaticInvoke(block, CraftBlockClass_getNMS);
        return null;
    }

    /**
     * getHandle is called on the entity itself, so it must be a CraftEntity, or null is returned.
     */
    public static Object toNMSEntity(Entity entity) {
        return NBTHelper.StaticInvoke(entity, Entity_GetHandle_Method);
    }

    public static Object toNMSChunk(Chunk chunk) {
        return NBTHelper.StaticInvoke(chunk, CraftChunk_GetHandle_Method);
    }

    public static Object toNMSWorld(World world) {
        return NBTHelper.StaticInvoke(world, CraftWorld_GetHandle_Method);
    }
}
