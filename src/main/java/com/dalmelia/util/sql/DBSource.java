/*
 * Mutable holder for database connection settings and the plugin that owns them. It opens no
 * connection and only keeps the values set through its setters until they are read back. The
 * strings stay null and the port stays 0 until they are set.
 */
package com.dalmelia.util.sql;

import org.bukkit.plugin.Plugin;

/**
 * 数据源配置
 */
public class DBSource {
    private final Plugin plugin;
    private String type;
    private String host;
    /**
     * No range check is made, so any int, negative values included, is kept as given.
     */
    private int port;
    private String database;
    private String params;
    private String username;
    private String password;

    public DBSource(Plugin plugin) {
        this.plugin = plugin;
    }

    public Plugin getPlugin() {
        return plugin;
    }

    /**
     * 是否MySQL, 否则SQLite
     */
    public boolean isMysql() {
        // Calling equalsIgnoreCase on the literal lets a null type give false instead of throwing,
        // so "MySQL" gives true while "sqlite" or null gives false.
        return "mysql".equalsIgnoreCase(type);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDatabase() {
        return database;
    }

    public void setDatabase(String database) {
        this.database = database;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
