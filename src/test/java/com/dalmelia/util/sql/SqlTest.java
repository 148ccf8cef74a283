/*
 * Runs the same table queries against SQLite and MySQL through SqlSession, then checks the SQLite
 * connection pool and database file naming, and the MySQL column helpers in UtilsDB.
 * queriesAndKeys drops and recreates the menus table each time, so every run starts from an empty
 * table. The MySQL test reads its settings from mysql.yml and drops and recreates the yhcode_test
 * database first.
 */
package com.dalmelia.util.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dalmelia.ServerTest;
import com.dalmelia.util.UtilsBukkit;
import com.dalmelia.util.UtilsDB;
import com.dalmelia.util.UtilsSql;

import java.io.File;
import java.sql.Connection;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class SqlTest extends ServerTest {

    private static void queriesAndKeys(SqlSession session) {
        session.update("DROP TABLE IF EXISTS menus");
        // SQLite and MySQL spell the auto-increment keyword differently, so the statement picks it
        // from the source type.
        session.update("CREATE TABLE menus (id INTEGER PRIMARY KEY " + (session.sqlSource.isMysql() ? "AUTO_INCREMENT" : "AUTOINCREMENT") + ", name VARCHAR(20))");
        assertEquals(1, session.update("INSERT INTO menus (name) VALUES (?)", "shop"));
        // getAutoKey gives the key of the latest insert on this session, 1 and then 2.
        assertEquals(1, (int) session.getAutoKey());
        session.update("INSERT INTO menus (name) VALUES (?)", "bank");
        assertEquals(2, (int) session.getAutoKey());

        assertEquals(2, session.query("SELECT * FROM menus").size());
        // Asking for Map gives the single row by column name, null when no row matches, and a
        // RuntimeException when more than one row matches.
        assertEquals("bank", session.query("SELECT name FROM menus WHERE id = ?", Map.class, 2).get("name"));
        assertNull(session.query("SELECT name FROM menus WHERE id = ?", Map.class, 3));
        assertEquals("查询结果存在多条!不能转换成Map!", assertThrows(RuntimeException.class, () -> session.query("SELECT * FROM menus", Map.class)).getMessage());
        // A single-column result can be asked for directly as Integer or String.
        assertEquals(2, (int) session.query("SELECT COUNT(*) FROM menus", Integer.class));
        assertEquals("shop", session.query("SELECT name FROM menus WHERE id = 1", String.class));
    }

    @Test
    void sqliteSessionPoolsItsConnection() throws Exception {
        PLUGIN.getDataFolder().mkdirs();
        // An empty configuration gives a SQLite source whose file is named after the plugin inside
        // its data folder, which must exist first.
        SqlSession session = new SqlSession(PLUGIN, new YamlConfiguration());
        queriesAndKeys(session);
        assertTrue(new File("plugins/YHCode/YHCode.db").exists());

        assertEquals(1, session.ConnPools.size());
        Connection pooled = session.ConnPools.getFirst();
        // After a connection from getConnection is closed, the pool still holds the same first
        // connection.
        session.getConnection().close();
        assertSame(pooled, session.ConnPools.getFirst());
        // closeAllConnPools empties the pool and closes the connection it held.
        session.closeAllConnPools();
        assertTrue(session.ConnPools.isEmpty() && pooled.isClosed());

        // The database name sets the file name, here named.db; a name whose folder does not exist
        // makes newConnection throw.
        session.sqlSource.setDatabase("named");
        session.update("CREATE TABLE IF NOT EXISTS t (id INTEGER)");
        assertTrue(new File("plugins/YHCode/named.db").exists());
        session.closeAllConnPools();
        session.sqlSource.setDatabase("missing/named");
        assertTrue(assertThrows(RuntimeException.class, () -> UtilsSql.newConnection(session.sqlSource)).getMessage().startsWith("创建SQL连接失败!"));
    }

    @Test
    void mysqlSessionAndSchema() {
        DBSource source = UtilsSql.loadSqlSource(PLUGIN, UtilsBukkit.getConfig(PLUGIN, "mysql.yml"));
        assertTrue(source.isMysql());
        // newRootConnection is used to drop and recreate yhcode_test, so each run starts empty.
        UtilsSql.update(UtilsSql.newRootConnection(source), "DROP DATABASE IF EXISTS yhcode_test");
        UtilsDB.createDatabase(UtilsSql.newRootConnection(source), "yhcode_test");
        SqlSession session = new SqlSession(source);
        queriesAndKeys(session);

        String column = "SELECT COLUMN_DEFAULT, IS_NULLABLE FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = 'yhcode_test' AND TABLE_NAME = 'menus' AND COLUMN_NAME = ?";
        UtilsDB.addColumn(session.getConnection(), "yhcode_test", "menus", "price", "INT", 5, true);
        // Adding a column that already exists a second time does not fail; 5 with true gives
        // default 5 and a column that is not nullable.
        UtilsDB.addColumn(session.getConnection(), "yhcode_test", "menus", "price", "INT", 5, true);
        // The map keys come back in lower case here, column_default and is_nullable.
        assertEquals("5", session.query(column, Map.class, "price").get("column_default"));
        assertEquals("NO", session.query(column, Map.class, "price").get("is_nullable"));
        // An empty text default is stored as two quotes, and false leaves the column nullable.
        UtilsDB.addColumn(session.getConnection(), "yhcode_test", "menus", "note", "VARCHAR(10)", "", false);
        assertEquals("''", session.query(column, Map.class, "note").get("column_default"));
        assertEquals("YES", session.query(column, Map.class, "note").get("is_nullable"));
        UtilsDB.removeColumn(session.getConnection(), "yhcode_test", "menus", "price");
        // Removing a column that is already gone does not fail, and the column no longer appears
        // in the schema.
        UtilsDB.removeColumn(session.getConnection(), "yhcode_test", "menus", "price");
        assertNull(session.query(column, Map.class, "price"));
        session.closeAllConnPools();
    }
}
