/*
 * Reads database settings from a configuration section into a DBSource and opens JDBC connections
 * to MySQL or SQLite. It also runs parameterised queries and updates. query and update close both
 * their statement and the connection they are given, so each call needs a fresh connection from
 * newConnection. update stores the first generated key in a ThreadLocal, which the same thread
 * reads afterwards.
 */
package com.dalmelia.util;

import com.dalmelia.util.sql.DBSource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class UtilsSql {

    /**
     * Settings are read under the key prefix: with "DBSource", the type comes from
     * "DBSource.type". Missing entries default to sqlite, localhost, 3306, and root, with an empty
     * database, params, and password.
     */
    public static DBSource loadSqlSource(Plugin plugin, FileConfiguration config, String key) {
        DBSource sqlSource = new DBSource(plugin);
        sqlSource.setType(config.getString(key + ".type", "sqlite"));
        sqlSource.setHost(config.getString(key + ".host", "localhost"));
        sqlSource.setPort(config.getInt(key + ".port", 3306));
        sqlSource.setDatabase(config.getString(key + ".database", ""));
        sqlSource.setParams(config.getString(key + ".params", ""));
        sqlSource.setUsername(config.getString(key + ".username", "root"));
        sqlSource.setPassword(config.getString(key + ".password", ""));
        return sqlSource;
    }

    public static DBSource loadSqlSource(Plugin plugin, FileConfiguration config) {
        return loadSqlSource(plugin, config, "DBSource");
    }

    public static Connection newConnection(DBSource dbSource) {
        try {
            if (dbSource.isMysql()) {
                Class.forName("com.mysql.jdbc.Driver");
                return DriverManager.getConnection("jdbc:mysql://" + dbSource.getHost() + ":" + dbSource.getPort() + "/" + dbSource.getDatabase() + (dbSource.getParams().trim().length() > 0 ? "?" + dbSource.getParams().trim() : ""), dbSource.getUsername(), dbSource.getPassword());
            } else {
                Class.forName("org.sqlite.JDBC");
                // Taken whenever isMysql is false. The path is relative to the working directory:
                // plugins/<data folder name>/<database>.db, with the plugin's name used when the
                // database is empty.
                return DriverManager.getConnection("jdbc:sqlite:plugins/" + dbSource.getPlugin().getDataFolder().getName() + "/" + (UtilsString.isEmpty(dbSource.getDatabase()) ? dbSource.getPlugin().getName() : dbSource.getDatabase()) + ".db");
            }
        } catch (SQLException | ClassNotFoundException e) {
            // A missing driver and a failed connect both surface as an unchecked RuntimeException
            // carrying the original message.
            throw new RuntimeException("创建SQL连接失败!请检测数据库连接参数!" + e.getMessage());
        }
    }

    public static Connection newRootConnection(DBSource dbSource) {
        try {
            Class.forName("com.mysql.jdbc.Driver");
            // Always uses the MySQL driver, whatever the type, and leaves the database out of the
            // URL. The connection therefore reaches the server without selecting a database.
            return DriverManager.getConnection("jdbc:mysql://" + dbSource.getHost() + ":" + dbSource.getPort() + (dbSource.getParams().trim().length() > 0 ? "?" + dbSource.getParams().trim() : ""), dbSource.getUsername(), dbSource.getPassword());
        } catch (Exception e) {
            throw new RuntimeException("连接" + dbSource.getType() + "根数据库异常!请检测数据库连接参数!" + e.getMessage());
        }
    }

    public static void close(PreparedStatement statement) {
        // A null statement is skipped, and a failed close is printed rather than thrown. This lets
        // the finally blocks below go on to close the connection.
        if (statement != null) {
            try {
                statement.close();
            } catch (SQLException e) {
                System.out.println("关闭PreparedStatement异常!" + e.getMessage());
            }
        }
    }

    public static void close(Connection connection) {
        // Like the statement close, this accepts null and prints failures instead of throwing.
        if (connection != null) {
            try {
                connection.close();
            } catch (SQLException e) {
                System.out.println("关闭Connection异常!" + e.getMessage());
            }
        }
    }

    /**
     * Rows become maps keyed by lowercased column names, with LinkedHashMap keeping column order.
     * Two columns with the same name leave only the later value in the row. The ResultSet is not
     * closed here.
     */
    public static List<Map<String, Object>> toList(ResultSet rs) throws SQLException {
        List<Map<String, Object>> datas = new ArrayList<>();
        ResultSetMetaData metaData = rs.getMetaData();
        int columnCount = metaData.getColumnCount();
        while (rs.next()) {
            Map<String, Object> data = new LinkedHashMap<>();
            for (int i = 1; i <= columnCount; i++) {
                data.put(metaData.getColumnName(i).toLowerCase(), rs.getObject(i));
            }
            datas.add(data);
        }
        return datas;
    }

    /**
     * Holds the key generated by the latest update on this thread, or null if that update produced
     * none.
     */
    public static final ThreadLocal<Integer> AutoKey = new ThreadLocal<>();

    public static List<Map<String, Object>> query(Connection connection, String sql, Object... params) {
        return query(connection, sql, List.class, params);
    }

    /**
     * tClass picks the result shape. List returns every row. Map returns the single row, or null
     * for no rows. Any other class reads column 1 of the first row, giving null when there are no
     * rows; getInt, getDouble, and getLong return 0 for SQL NULL.
     */
    public static <T> T query(Connection connection, String sql, Class<T> tClass, Object... params) {
        PreparedStatement statement = null;
        try {
            try {
                statement = connection.prepareStatement(sql);
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                ResultSet resultSet = statement.executeQuery();
                if (tClass == List.class) {
                    return (T) toList(resultSet);
                }
                if (tClass == Map.class) {
                    List<Map<String, Object>> datas = toList(resultSet);
                    // Throws on more than one row. The statement and connection are still closed
                    // by the finally block.
                    if (datas.size() > 1) throw new RuntimeException("查询结果存在多条!不能转换成Map!");
                    if (datas.isEmpty()) return null;
                    return (T) datas.get(0);
                }
                Object value = null;
                if (resultSet.next()) {
                    if (tClass == int.class || tClass == Integer.class) {
                        value = resultSet.getInt(1);
                    } else if (tClass == Double.class || tClass == double.class) {
                        value = resultSet.getDouble(1);
                    } else if (tClass == Long.class || tClass == long.class) {
                        value = resultSet.getLong(1);
                    } else if (tClass == String.class) {
                        value = resultSet.getString(1);
                    } else {
                        value = resultSet.getObject(1, tClass);
                    }
                }
                return (T) value;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        } finally {
            // Closing the statement also closes its ResultSet. The connection is closed too, so it
            // cannot be reused after this call.
            close(statement);
            close(connection);
        }
    }

    /**
     * Returns the affected row count. Generated keys are requested so that the first one can be
     * stored in AutoKey.
     */
    public static int update(Connection connection, String sql, Object... params) {
        PreparedStatement statement = null;
        try {
            try {
                statement = connection.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS);
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                int row = statement.executeUpdate();
                // Clearing before reading the keys means a statement with no generated key leaves
                // AutoKey null rather than the previous update's key.
                AutoKey.remove();
                ResultSet rs = statement.getGeneratedKeys();
                if (rs.next()) {
                    // Only the first generated key is kept, read as an int.
                    AutoKey.set(rs.getInt(1));
                }
                return row;
            } catch (SQLException e) {
                throw new RuntimeException(e);
            }
        } finally {
            close(statement);
            close(connection);
        }
    }
}
