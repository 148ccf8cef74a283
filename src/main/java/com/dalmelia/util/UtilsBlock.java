/*
 * Static helpers for a Bukkit block: the material and legacy data value are read directly, while
 * NBT text and type strings come from NBTHelper.
 */
package com.dalmelia.util;

import com.dalmelia.util.version.NBTHelper;

import org.bukkit.Material;
import org.bukkit.block.Block;

public class UtilsBlock {


    /**
     * 获取方块类型
     */
    public static Material getMaterial(Block block){
        return block.getType();
    }

    /**
     * 获取方块附加值
     * @param block 方块
     * @return 值
     */
    @SuppressWarnings("deprecation")
    public static short getDamage(Block block){
        // The deprecated data byte is widened to short, the same type UtilsItemStack.getDamage
        // returns for items.
        return (short)block.getData();
    }

    /**
     * 获取含UTF-8的所有数据
     * @param block 方块
     * @return Nbt字符串
     */
    public static String getNBTString(Block block){
        return NBTHelper.getNbtString(block);
    }

    /**
     * 获取方块类型
     */
    public static String getTypeString(Block block){
        return NBTHelper.getTypeString(block);
    }

}
