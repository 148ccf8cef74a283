/*
 * Plugin entry point: on enable it registers the menu-click listener, then hooks a Vault Economy
 * provider and publishes it through static fields that other code reads.
 */
package com.dalmelia;

import com.dalmelia.util.inventory.MenuListener;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * YHCode插件主类
 */
public class YhCodeMain extends JavaPlugin {
    public static final String MESSAGE_PREFIX = "[YHCode]";
    public static boolean VaultEnabled;
    public static Economy Economy;

    @Override
    public void onEnable() {
        // 菜单点击
        getServer().getPluginManager().registerEvents(new MenuListener(), this);
        // 经济Vault插件
        RegisteredServiceProvider<Economy> provider = getServer().getPluginManager().isPluginEnabled("Vault") ? getServer().getServicesManager().getRegistration(Economy.class) : null;
        VaultEnabled = provider != null;
        // Economy is null whenever VaultEnabled is false, either because Vault is not enabled or
        // because no plugin has registered an Economy service.
        Economy = VaultEnabled ? provider.getProvider() : null;
        if (VaultEnabled) {
            getLogger().info("已挂钩经济Vault插件!");
        }
    }
}
