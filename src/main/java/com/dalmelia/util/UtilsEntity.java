package com.dalmelia.util;

import com.dalmelia.util.version.NBTHelper;

import org.bukkit.entity.Entity;

public class UtilsEntity {

    /**
     * 是否MC实体
     * @param entity 实体
     * @return 是否
     */
    public static boolean isMCEntity(Entity entity){
        // A null from toMCEntity gives an empty class name, so such entities count as not MC
        // entities.
        return toMCEntityClassName(entity).contains("net.minecraft.entity");
    }

    /**
     * MC实体
     * @param entity 实体
     * @return 类名
     */
    public static String toMCEntityClassName(Entity entity){
        Object mcEntity = NBTHelper.toMCEntity(entity);
        return mcEntity==null?"":mcEntity.getClass().getName();
    }
}
