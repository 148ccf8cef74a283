/*
 * Selected by NBTHelper when its version lookup names this class. It extends NBTHelper_1, reuses
 * its cached ItemStack_Class, NBTTagCompoundClass and NBTTagCompound_GetString, and replaces both
 * getTypeString methods and the string-based toItemStack with versions that work on internal
 * objects. The parent's static block runs first, so those fields are set unless the parent's
 * initialisation failed. All other NBTHelper calls reach the inherited methods.
 */
package com.dalmelia.util.version;

import java.lang.reflect.Method;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class NBTHelper_1_16 extends NBTHelper_1 {
    private static Method ItemStack_TOItemStack_Method;
    private static Method NBTTagCompound_SetString;
    private static Method NBTTagCompound_SetInt;
    private static Method ItemStack_SetDamage_Method;
    protected static Method  BlockState_ToBlock_16;
    protected static Method Block_GetType_16;
    protected static Method ItemStack_ToNBT_16;

    static{
        try {
            // If the parent left ItemStack_Class or NBTTagCompoundClass null, this first lookup
            // throws and every field here stays null.
            ItemStack_TOItemStack_Method = ItemStack_Class.getMethod("a", NBTTagCompoundClass);
            NBTTagCompound_SetString = NBTTagCompoundClass.getMethod("setString", String.class, String.class);
            NBTTagCompound_SetInt = NBTTagCompoundClass.getMethod("setInt", String.class, int.class);
            ItemStack_SetDamage_Method = ItemStack_Class.getMethod("setDamage", int.class);

            // BlockState is loaded by its full name rather than through getNMSClass.
            BlockState_ToBlock_16 =  Class.forName("net.minecraft.block.BlockState").getMethod("func_177230_c");
            Block_GetType_16 = getNMSClass("Block").getMethod("func_220068_i");

            ItemStack_ToNBT_16=  getNMSClass("ItemStack").getMethod("func_77955_b", NBTTagCompoundClass);

        }catch (Exception e){
            System.out.println("1.16初始化异常!" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 物品类型
     */
    public static String getTypeString(final ItemStack itemStack) {
        try {
            // Only null is filtered out. The result is the id entry of a compound filled from the
            // internal item, so it is the item's id string, not a Material name.
            if(itemStack == null)return "";
            final Object mitem = BukkitHelper.toNMSItemStack(itemStack);
            final Object nbttag = NBTTagCompoundClass.newInstance();
            ItemStack_ToNBT_16.invoke(mitem,nbttag);
            return NBTTagCompound_GetString.invoke(nbttag, "id").toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 方块类型
     */
    public static String getTypeString(final Block block) {
        try {
            // Converts the Bukkit block to an internal block state, then to its block, then to its
            // type as text with any blocks/ prefix removed. If toNMSBlockState returns null, as it
            // does under the 1.12 or 1.7 checks, invoke throws and an empty string is returned.
            return   Block_GetType_16.invoke(BlockState_ToBlock_16.invoke(BukkitHelper.toNMSBlockState(block))).toString().replace("blocks/","");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static ItemStack toItemStack(String type, int count, short damage) {
        try {
            // Builds a compound holding id and Count, with count stored as an int, and passes it
            // to the static method a to create the item.
            final Object nbt = NBTTagCompoundClass.newInstance();
            NBTTagCompound_SetString.invoke(nbt, "id", type);
            NBTTagCompound_SetInt.invoke(nbt, "Count", count);
            final Object item = ItemStack_TOItemStack_Method.invoke(null, nbt);
            // Damage is set only when it is positive; zero or a negative value leaves the item as
            // created.
            if(damage>0) {
                ItemStack_SetDamage_Method.invoke(item,damage);
            }
            return BukkitHelper.toBukkitItemStack(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in the steps above gives an AIR stack.
        return new ItemStack(Material.AIR);
    }
}
