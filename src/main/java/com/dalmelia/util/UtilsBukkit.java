/*
 * Reads the server's version tag and name once at class load and answers version checks from them.
 * The online-player lookup goes through a getOnlinePlayers method resolved by reflection, so one
 * build works whether that method returns an array or a collection. Offline name searches are
 * cached as name-to-UUID pairs. Config loading copies a bundled default into the data folder when
 * the file is missing, and it returns a configuration object that is empty on failure.
 */
package com.dalmelia.util;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Bukkit相关工具
 */

public class UtilsBukkit {

    /**
     * Fourth dot-separated part of the server class's package, e.g.
     * org.bukkit.craftbukkit.v1_12_R1 gives v1_12_R1; a package with fewer than four parts makes
     * class loading fail.
     */
    public static final String McVersion = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
    public static final String ServerName = Bukkit.getServer().getName();


    /**
     * NMS_VERSION
     * <p>Eg. v1_16_R2, v1_15_R1, v1_14_R1, v1_12_R1, v1_11_R1, v1_10_R1, v1_9_R2, v1_9_R1,
     * v1_8_R3, v1_8_R2, v1_8_R1, v1_7_R4, v1_7_R3, v1_7_R2, v1_7_R1</p>
     */
    // 注意！这里获得的是版本说明分割后获得nms版本，不是我们要的1.12这种
    // 例如: v1_12_R1 这里获得的是v1_12_R1
    public final static String NMS_VERSION = Bukkit.getServer().getClass().getPackage().getName().substring(Bukkit.getServer().getClass().getPackage().getName().lastIndexOf('.') + 1);

    /**
     * MINECRAFT_VERSION
     * <p>次版本号, 例如 v1_16_R2 = 16, v1_12_R1 = 12<p>
     */
    public static final int version = Integer.parseInt(McVersion.split("_")[1]);

    /**
     * Plain substring checks on McVersion, so v1_12_R1 matches isV_1_12.
     */
    public static boolean isV_1_12(){
        return McVersion.contains("1_12");
    }
    public static boolean isV_1_7(){
        return McVersion.contains("1_7");
    }
    public static boolean isV_1_16(){
        return McVersion.contains("1_16");
    }
    public static boolean isV_1_18(){
        return McVersion.contains("1_18");
    }

    public static boolean isUranium(){
        return ServerName.equals("Uranium");
    }

    /**
     * 兼容旧版本 Bukkit.getOnlinePlayers() 的返回类型(Player[] 或 Collection)
     */
    private final static Method LEGACY_GET_ONLINE_PLAYERS_METHOD;
    /**
     * Filled only by getPlayer, keyed by the exact requested name and never cleared.
     */
    private final static Map<String, UUID> PlayerNameMap;

    static {
        try {
            // If the method is absent, class initialisation fails with IllegalStateException and
            // no member of this class can be used.
            LEGACY_GET_ONLINE_PLAYERS_METHOD = Bukkit.class.getDeclaredMethod("getOnlinePlayers");
        } catch (NoSuchMethodException ex) {
            throw new IllegalStateException("Missing Bukkit.getOnlinePlayers() method!");
        }
        PlayerNameMap = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static Collection<? extends Player> getOnlinePlayers() {
        try {
            // Chooses by declared return type: an array is wrapped as a fixed-size list, otherwise
            // the result is cast; any reflection failure is printed and yields an empty list.
            if (LEGACY_GET_ONLINE_PLAYERS_METHOD.getReturnType() == Player[].class) {
                return Arrays.asList((Player[]) LEGACY_GET_ONLINE_PLAYERS_METHOD.invoke(null));
            } else {
                return (Collection<? extends Player>) LEGACY_GET_ONLINE_PLAYERS_METHOD.invoke(null);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * 获取离线玩家
     * @param name 玩家名
     * @param offline 是否包含离线玩家
     */
    public static OfflinePlayer getPlayer(String name,boolean offline){
        if(UtilsString.isEmpty(name)){
            return null;
        }
        // 线上玩家
        OfflinePlayer player = Bukkit.getPlayerExact(name);
        // An exact online match wins; with offline false the online result, possibly null, is
        // returned without searching.
        if(player != null || !offline){
            return player;
        }
        // 离线玩家
        if(PlayerNameMap.containsKey(name)){
            return Bukkit.getOfflinePlayer(PlayerNameMap.get(name));
        }
        // Linear, case-insensitive scan taking the first match; misses are not cached, so an
        // unknown name rescans on every call.
        for(OfflinePlayer offlinePlayer:Bukkit.getOfflinePlayers()) {
            if (name.equalsIgnoreCase(offlinePlayer.getName())) {
                player = offlinePlayer;
                break;
            }
        }
        if(player != null){
            PlayerNameMap.put(name,player.getUniqueId());
        }
        return player;
    }

    /**
     * bukkit读取配置
     * @param plugin 插件
     * @param filename 文件名
     * @return 配置
     */
    public static FileConfiguration getConfig(Plugin plugin, String filename) {
        YamlConfiguration configuration = new YamlConfiguration();
        try {
            // 尝试读取文件
            File file = new File(plugin.getDataFolder(), filename);
            // 判断是否非默认文件，如果是就复制：default的文件复制到plugin文件夹中
            if (!file.exists()) {
                try {
                    // Copies the jar's resource of the same name; if the jar has none, the
                    // exception is ignored and the load below fails and is logged.
                    plugin.saveResource(filename,false);
                } catch (IllegalArgumentException e) {
                    // not default
                }
            }
            configuration.load(file);
        } catch (Exception e) {
            plugin.getLogger().log(Level.WARNING,"加载配置文件异常["+  filename +"]!" + e.getMessage(),e);
        }
        return configuration;
    }

    /**
     * 兼容MC1.18
     * @param world 世界
     * @return 最低高度
     */
    public static int getMinHeight(World world){
        if(world == null){
            world = Bukkit.getWorld("world");
        }
        // version is the second underscore-separated part of McVersion, e.g. v1_18_R1 gives 18;
        // older servers report a minimum height of 0.
        if(version >= 18){
            return world.getMinHeight();
        } else {
            return 0;
        }
    }
    public static int getMaxHeight(World world){
        if(world == null){
            world = Bukkit.getWorld("world");
        }
        return world.getMaxHeight();
    }
}
