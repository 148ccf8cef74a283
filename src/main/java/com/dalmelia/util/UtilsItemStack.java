/*
 * Parses item strings of the form name, namespace:name or legacy numeric ID, each optionally
 * followed by a damage value or *, into a name and damage pair, then builds stacks through
 * NBTHelper. Legacy numeric IDs resolve through a Material.getMaterial(int) found by reflection,
 * falling back to AIR. The remaining helpers edit display names and lore through ItemMeta, and
 * read damage, lore and NBT text.
 */
package com.dalmelia.util;

import com.dalmelia.core.MapEntry;
import com.dalmelia.util.version.NBTHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class UtilsItemStack {

    /**
     * 获取Material
     */
    public static Method MATERIALGET;
    /**
     * Damage value standing for any damage, produced when an item string ends in *.
     */
    public static final short ANY_DAMAGE = -1;

    static{
        try {
            // Only present on older Bukkit APIs; if it is not found, the field stays null and
            // getMaterial(int) returns AIR.
            MATERIALGET = Material.class.getMethod("getMaterial", int.class);
        } catch (Throwable t) {}
    }

    /**
     * 处理字符串,转ID:Name
     */
    public static MapEntry<String, Short> dealName(String idOrName){
        String name_data[] = idOrName.trim().split(":");
        MapEntry<String, Short> idAndDamage = new MapEntry<>(null,(short)0);
        String lastStr = name_data[name_data.length-1];
        boolean lastnum = UtilsString.isStringNumber(lastStr);
        if (UtilsString.isStringNumber(name_data[0])) {
            //物品是ID格式
            idAndDamage.setKey(getMaterial(Integer.parseInt(name_data[0])).name());
        } else {
            //物品是名称格式
            if ((name_data.length == 3 && (lastnum || lastStr.equals("*"))) || (name_data.length == 2 && !lastnum && !lastStr.equals("*"))) {
                // Keeps namespace:name, e.g. minecraft:wool:14 gives key minecraft:wool, and
                // minecraft:stone gives minecraft:stone.
                idAndDamage.setKey(name_data[0] + ":" + name_data[1]);
            } else {
                // Otherwise only the first part is kept, e.g. wool:14 gives key wool.
                idAndDamage.setKey(name_data[0]);
            }
        }
        // Damage stays 0 unless the last of several parts is * (giving -1) or numeric, e.g. 35:14
        // gives legacy material 35's name with damage 14.
        if(name_data.length>1) {
            if (lastStr.equals("*")) {
                idAndDamage.setValue(ANY_DAMAGE);
            } else if (lastnum) {
                //有附加值
                idAndDamage.setValue(Short.parseShort(lastStr));
            }
        }
        return idAndDamage;
    }

    /**
     * 字符串转物品
     * @param itemIdName 字符串
     * @return 物品
     */
    public static ItemStack toItemStack(String itemIdName){
        MapEntry<String, Short> entry =  dealName(itemIdName);
        // The name is upper-cased, e.g. minecraft:stone becomes MINECRAFT:STONE, and the stack has
        // an amount of 1.
        return NBTHelper.toItemStack(entry.getKey().toUpperCase(),1,entry.getValue());
    }

    /**
     * 获取一个方块类型名称
     * @param typeid 类型ID
     * @return 名称
     */
    public static Material getMaterial(int typeid){
        try {
            return (Material) MATERIALGET.invoke(null, typeid);
        } catch (Exception e) {
            // 避免空气炸服
            return Material.AIR;
        }
    }
    public static Material getMaterial(String type){
        // 数字
        if(UtilsString.isStringNumber(type)){
            return getMaterial(Integer.parseInt(type));
        }
        // Non-numeric names are upper-cased before lookup; Material.getMaterial returns null for
        // an unknown name.
        return Material.getMaterial(type.toUpperCase());
    }

    /**
     * 获取物品附加值
     */
    @SuppressWarnings("deprecation")
    public static short getDamage(ItemStack itemStack){
        return itemStack.getDurability();
    }

    /**
     * 设置物品显示名称
     * @param itemStack 物品
     * @param name 名称
     * @return 物品
     */
    public static ItemStack setDisplayName(ItemStack itemStack, String name) {
        if (itemStack == null) return null;
        ItemMeta itemMeta = itemStack.getItemMeta();
        // Meta edits take effect only once the meta is set back on the stack.
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    /**
     * 添加lore
     * @param itemStack 物品
     * @param loreKey 键
     * @param loreValue 值
     * @return 物品
     */
    public static ItemStack addLore(ItemStack itemStack, String loreKey,String loreValue) {
        if (itemStack == null) return null;
        ItemMeta itemMeta = itemStack.getItemMeta();
        List<String> lores = itemMeta.getLore() == null?new ArrayList<>():itemMeta.getLore();

        // Runs up to and including lores.size(): the first line starting with loreKey is replaced,
        // otherwise the index reaches the end and the line is appended, e.g. key Level: and value
        // 2 turn [Level: 1, Owner] into [Level: 2, Owner].
        for(int i=0;i <= lores.size();i++){
            if(lores.size() == i){
                lores.add(loreKey+loreValue);
                break;
            } else {
                if (lores.get(i).indexOf(loreKey)==0) {
                    lores.set(i, loreKey + loreValue);
                    break;
                }
            }
        }
        itemMeta.setLore(lores);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

    public static ItemStack addLore(ItemStack itemStack,String loreValue) {
        if (itemStack == null) return null;
        try {
            ItemMeta itemMeta = itemStack.getItemMeta();
            List<String> lores = itemMeta.getLore() == null ? new ArrayList<>() : itemMeta.getLore();
            // Always appends at the end; any exception is printed and the stack is still returned.
            lores.add(loreValue);
            itemMeta.setLore(lores);
            itemStack.setItemMeta(itemMeta);
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemStack;
    }

    public static ItemStack addLore(ItemStack itemStack,List<String> loreValue) {
        if (itemStack == null) return null;
        // Replaces the whole lore with the given list rather than appending; an empty list leaves
        // the existing lore untouched.
        if(loreValue.isEmpty())return itemStack;
        try {
            ItemMeta itemMeta = itemStack.getItemMeta();
            itemMeta.setLore(loreValue);
            itemStack.setItemMeta(itemMeta);
        }catch (Exception e){
            e.printStackTrace();
        }
        return itemStack;
    }

    /**
     * 将NBT字符串应用到物品
     * @param itemStack 物品
     * @param strNBT NBT
     * @return 物品
     */
    public static ItemStack toItemStack(ItemStack itemStack,String strNBT){
        return NBTHelper.toItemStack(itemStack,strNBT);
    }
    public static String getTagNBTString(ItemStack itemStack){
        return NBTHelper.getNbtString(itemStack);
    }
    public static String getTypeString(ItemStack item) {
        return NBTHelper.getTypeString(item);
    }

    /**
     * 获取Lore
     * @param itemStack 物品
     * @return lore
     */
    public static List<String> getLores(ItemStack itemStack){
        ItemMeta meta = itemStack.getItemMeta();
        // Returns null when the stack has no meta; getLore itself may also return null when no
        // lore is set.
        if (meta == null) return null;
        return meta.getLore();
    }
}
