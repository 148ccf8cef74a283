package com.dalmelia.util;

import java.sql.Connection;
import java.util.List;
import java.util.Map;

public class UtilsDB {

    public static void createDatabase(Connection connection,String database){
        // Identifiers cannot be bound as JDBC parameters, so the name is concatenated as given.
        UtilsSql.update(connection, "CREATE DATABASE IF NOT EXISTS " + database);
    }

    /**
     * 添加字段
     * @param connection 数据库链接
     * @param database 数据库名
     * @param tableName 表名
     * @param columnName 字段名
     * @param type 字段类型
     * @param defaultValue 默认值
     * @param notnull 是否非空
     */
    public static void addColumn(Connection connection,String database,String tableName,String columnName,String type,Object defaultValue,boolean notnull){
        // 查询是否存在该字段
        String sql = "SELECT * FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ? ";
        // Checks information_schema first, so the ALTER only runs when the column is absent and
        // repeated calls do nothing.
        List<Map<String,Object>> datas = UtilsSql.query(connection,sql,database,tableName,columnName);
        if(datas.size() > 0){
            return;
        }

        // Example: type VARCHAR(32), default "" and notnull gives "ALTER TABLE t ADD COLUMN c
        // VARCHAR(32) default '' not null". Non-empty defaults are inserted unquoted, so a string
        // default must carry its own quotes.
        sql = "ALTER TABLE "+tableName+" ADD COLUMN "+columnName+" "+type+" "+(defaultValue==null?"":"default "+(defaultValue.toString().isEmpty()?"''":defaultValue))+" "+(notnull?"not null":"null");
        UtilsSql.update(connection, sql);
    }

    /**
     * 删除字段
     * @param connection 数据库链接
     * @param database 数据库名
     * @param tableName 表名
     * @param columnName 字段名
     */
    public static void removeColumn(Connection connection,String database,String tableName,String columnName){
        // 查询是否存在该字段
        String sql = "SELECT * FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = ? AND TABLE_NAME = ? AND COLUMN_NAME = ? ";
        List<Map<String,Object>> datas = UtilsSql.query(connection,sql,database,tableName,columnName);
        // The drop is skipped when the column does not exist.
        if(datas.isEmpty()){
            return;
        }

        sql = "ALTER TABLE "+tableName+" DROP COLUMN "+columnName;
        UtilsSql.update(connection, sql);
    }

}
