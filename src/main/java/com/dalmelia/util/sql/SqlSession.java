/*
 * Hands out JDBC connections from a reusable list, opening new ones through UtilsSql when the list
 * is empty, and wraps each one in a dynamic proxy whose close() puts the real connection back at
 * the end of the list instead of closing it. query and update take a wrapped connection and pass
 * it with the SQL and parameters to UtilsSql. closeAllConnPools empties the list and closes each
 * real connection. The generated-key value is read from a thread-local shared with UtilsSql.
 */
package com.dalmelia.util.sql;

import com.dalmelia.util.UtilsSql;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class SqlSession {
    public DBSource sqlSource;
    /**
     * Holds the real, unwrapped connections waiting for reuse: getConnection takes from the front
     * and a wrapper's close() appends to the back, so idle connections are reused in the order
     * they were returned.
     */
    public final LinkedList<Connection> ConnPools = new LinkedList<>();
    /**
     * This is the same ThreadLocal instance as UtilsSql.AutoKey, so a value UtilsSql stores on the
     * current thread can be read through getAutoKey.
     */
    private final ThreadLocal<Integer> AutoKey = UtilsSql.AutoKey;

    public SqlSession(DBSource dbSource) {
        this.sqlSource = dbSource;
    }

    public SqlSession(Plugin plugin) {
        sqlSource = UtilsSql.loadSqlSource(plugin, plugin.getConfig());
    }

    public SqlSession(Plugin plugin, FileConfiguration configuration) {
        sqlSource = UtilsSql.loadSqlSource(plugin, configuration);
    }

    public Integer getAutoKey(){
        if(AutoKey.get() != null)return AutoKey.get();
        return null;
    }

    /**
     * A new connection is opened only when no idle one is waiting, and either way the caller gets
     * a fresh proxy around it.
     */
    public Connection getConnection() {
        if (ConnPools.isEmpty()) return toPoolConnection(UtilsSql.newConnection(sqlSource));
        return toPoolConnection(ConnPools.removeFirst());
    }

    /**
     * Skips the list entirely: the connection comes straight from UtilsSql with no wrapper, so its
     * close() is not intercepted here.
     */
    public Connection getRootConnection() {
        return UtilsSql.newRootConnection(sqlSource);
    }

    private Connection toPoolConnection(final Connection connection) {
        final ClassLoader classLoader = connection.getClass().getClassLoader();
        // close() returns the connection to the pool instead of closing it
        final InvocationHandler handle = (_proxy, method, args) -> {
            // Only the method name is checked, so every other call, including isClosed, goes
            // straight to the real connection.
            if (method.getName().equals("close")) {
                ConnPools.addLast(connection);
                return null;
            }
            return method.invoke(connection, args);
        };
        // The proxy implements only Connection, so casting it to a driver-specific class fails.
        return (Connection) Proxy.newProxyInstance(classLoader, new Class<?>[]{Connection.class}, handle);
    }

    public void closeAllConnPools() {
        // Stops at an empty list or at a null first entry.
        while (!ConnPools.isEmpty() && ConnPools.peekFirst() != null) {
            final Connection connection = ConnPools.removeFirst();
            UtilsSql.close(connection);
        }
    }

    /**
     * 执行查询语句
     *
     * @param sql 语句
     */
    public List<Map<String, Object>> query(String sql, Object... params) {
        // The wrapped connection goes back to the list only if UtilsSql.query calls close() on it.
        return UtilsSql.query(getConnection(), sql, params);
    }

    /**
     * 执行查询语句
     *
     * @param sql 语句
     */
    public <T> T query(String sql, Class<T> tClass, Object... params) {
        return UtilsSql.query(getConnection(), sql, tClass, params);
    }

    /**
     * 执行更新语句
     *
     * @param sql 语句
     */
    public int update(String sql, Object... params) {
        return UtilsSql.update(getConnection(), sql, params);
    }
}
