/*
 * Fronts a version-specific helper class: at load it tries com.dalmelia.util.version.NBTHelper_1_
 * followed by UtilsBukkit.version, falls back to NBTHelper_1, then caches that class's static
 * methods by name and parameter types. Each public method passes its arguments to the matching
 * cached method through StaticInvoke and casts the result. Because getMethod also finds public
 * static methods inherited from a superclass, a subclass such as NBTHelper_1_16 only has to
 * declare the methods it changes. Every failure is printed and turned into null.
 */
package com.dalmelia.util.version;

import com.dalmelia.util.UtilsBukkit;

import java.lang.reflect.Method;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class NBTHelper{
    protected static Class NBTHelperClass;
    protected static Method Block_ToNbtString_Method;
    protected static Method ItemStack_ToNbtString_Method;
    protected static Method ItemStack_ToItemStack_Method;
    protected static Method Entity_ToMCEntity_Method;
    protected static Method ItemStack_GetTypeString_Method;
    protected static Method Block_GetTypeString_Method;
    protected static Method ItemStack_ToItemStack_ByString_Method;
    static {
        try {
            // For example, a version value of 16 selects NBTHelper_1_16, while a version with no
            // matching class uses NBTHelper_1.
            NBTHelperClass = Class.forName("com.dalmelia.util.version.NBTHelper_1_" + UtilsBukkit.version);
        } catch (ClassNotFoundException e) {
            NBTHelperClass = NBTHelper_1.class;
        }
        // A missing method stops the later lookups and leaves them null; a call through a null
        // Method then throws inside StaticInvoke, and null is returned.
        try {
            ItemStack_ToNbtString_Method = NBTHelperClass.getMethod("getNbtString", ItemStack.class);
            Block_ToNbtString_Method = NBTHelperClass.getMethod("getNbtString", Block.class);
            ItemStack_ToItemStack_Method = NBTHelperClass.getMethod("toItemStack", ItemStack.class, String.class);
            Entity_ToMCEntity_Method = NBTHelperClass.getMethod("toMCEntity", Entity.class);
            ItemStack_GetTypeString_Method = NBTHelperClass.getMethod("getTypeString", ItemStack.class);
            Block_GetTypeString_Method = NBTHelperClass.getMethod("getTypeString", Block.class);
            ItemStack_ToItemStack_ByString_Method = NBTHelperClass.getMethod("toItemStack", String.class, int.class, short.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    /**
     * Static form with a null receiver. Any exception, including one thrown by the invoked method,
     * is printed and null is returned, so callers cannot tell a failure from a real null result.
     */
    public static Object StaticInvoke(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Instance form: obj is the receiver the method is invoked on.
     */
    public static Object StaticInvoke(Object obj, Method method, Object... args) {
        try {
            return method.invoke(obj, args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 物品nbt字符串
     */
    public static String getNbtString(ItemStack itemStack) {
        return (String) StaticInvoke(ItemStack_ToNbtString_Method, itemStack);
    }

    public static String getNbtString(Block block) {
        return (String) StaticInvoke(Block_ToNbtString_Method, block);
    }

    /**
     * 更新nbt字符串
     */
    public static ItemStack toItemStack(final ItemStack itemStack, final String strNBT) {
        // A failed reflective call returns null here, although NBTHelper_1.toItemStack itself
        // returns the original stack when its own steps fail.
        return (ItemStack) StaticInvoke(ItemStack_ToItemStack_Method, itemStack, strNBT);
    }

    public static Object toMCEntity(final Entity entity) {
        return StaticInvoke(Entity_ToMCEntity_Method, entity);
    }

    public static String getTypeString(final ItemStack itemStack) {
        return (String) StaticInvoke(ItemStack_GetTypeString_Method, itemStack);
    }

    public static String getTypeString(final Block block) {
        return (String) StaticInvoke(Block_GetTypeString_Method, block);
    }

    /**
     * The int and short are autoboxed into the varargs array, and Method.invoke unboxes them to
     * match the target's int and short parameters.
     */
    public static ItemStack toItemStack(String type,int amount,short damage){
        return   (ItemStack) StaticInvoke(ItemStack_ToItemStack_ByString_Method,type,amount,damage);
    }

}
