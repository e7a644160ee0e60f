/*
 * Dumps a MySQL table into a timestamped .sql file: a DROP/CREATE pair taken from SHOW CREATE
 * TABLE, then one INSERT per row, optionally filtered by a time range and one extra equality
 * condition. The second export writes only INSERT statements for the TABLE_NAME rows of one
 * log_type, into a .text file. Both build their statements in appendInserts and return the
 * timestamp that forms the file name, which the caller needs to find the file. Every table or
 * column name spliced into SQL first passes checkName against information_schema, while values go
 * in as bound parameters.
 */
package com.garteRex.system.service.impl;

import cn.hutool.core.io.file.FileWriter;
import cn.hutool.core.text.StrBuilder;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.db.Db;
import cn.hutool.db.Entity;
import cn.hutool.db.ds.DSFactory;

import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.system.domain.vo.TableParams;
import com.garteRex.system.utils.ExportSqlService;

import java.io.File;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ExportSqlServiceImpl implements ExportSqlService {
    private static final Logger log = LoggerFactory.getLogger(ExportSqlServiceImpl.class);

    /**
     * Directory prefix for generated files; it is joined to the table name with no separator
     * added, so it needs a trailing separator for the files to land inside the directory.
     */
    @Value("${sql.filePath}")
    public String filePath;

    public String export(TableParams tables) throws SQLException {
        // Opening and closing a connection from the default hutool data source makes a connection
        // failure surface as SQLException before any file is created.
        DataSource ds = DSFactory.get();
        try (Connection connection = ds.getConnection()) {
            connection.getMetaData();
        }
        long dateTimeNow = DateTimeHelper.getLongTime();
        // For table user and timestamp 123 the file becomes filePath + "user_123.sql".
        String path = filePath+tables.getTableName()+"_"+dateTimeNow;
        FileWriter sqlFileWriter = FileWriter.create(new File(path+".sql"));
        String tableName=tables.getTableName();
        // A null column makes checkName only verify that the table exists in the current schema.
        checkName(tableName, null);
            sqlFileWriter.append("\n\n\n");
            sqlFileWriter.append("DROP TABLE IF EXISTS `" + tableName + "`;\n");
            // This must run after checkName, because the table name is spliced into the statement;
            // hutool returns the DDL under the "Create Table" column label.
            final Entity createTableEntity = Db.use().queryOne("SHOW CREATE TABLE `" + tableName + "`");
            sqlFileWriter.append((String) createTableEntity.get("Create Table"));
            sqlFileWriter.append(";\n");
        String  sql = "SELECT * FROM `" + tableName + "`";
        // 时间范围作为绑定参数传入
        List<Object> sqlParams = new ArrayList<>();
        // The filter applies only when a start time is given. With no param column, create_time is
        // the range column, and the start and end times are bound in that order.
        if(StringHelper.isNotEmpty(tables.getStartTime())){
            if(StringHelper.isEmpty(tables.getParam())){
                sql += " where create_time BETWEEN ? and ?";
            }else{
                checkName(tableName, tables.getParam());
                sql += " where  `"+tables.getParam()+"`  BETWEEN ? and ?";
            }
            sqlParams.add(tables.getStartTime());
            sqlParams.add(tables.getEndTime());
            if(StringHelper.isNotEmpty(tables.getParams())){
                // 附加条件形如 字段=值, 值作为绑定参数传入
                String[] condition = tables.getParams().split("=", 2);
                checkName(tableName, condition[0].trim());
                sql += " and  `"+condition[0].trim()+"` = ?";
                sqlParams.add(condition.length > 1 ? StrUtil.unWrap(condition[1].trim(), '\'') : null);
            }
        }

        List<Entity> dataEntityList = Db.use().query(sql, sqlParams.toArray());
        appendInserts(sqlFileWriter, tableName, dataEntityList);
        sqlFileWriter.append("\n\n\n");
        sqlFileWriter.append("SET FOREIGN_KEY_CHECKS = 1;\n");
        // The timestamp string is the only handle the caller gets to the written file.
        return dateTimeNow+"";
    }

    /**
     * 日志备份: 该类型日志的 INSERT 语句
     */
    @Override
    public String export(String logType) throws SQLException {
        long dateTimeNow = DateTimeHelper.getLongTime();
        // Unlike the table export, this name has no underscore before the timestamp and ends in
        // .text.
        FileWriter sqlFileWriter = FileWriter.create(new File(filePath + TABLE_NAME + dateTimeNow + ".text"));
        // Writing an empty string starts the file empty before the INSERTs are appended.
        sqlFileWriter.write("");
        List<Entity> dataEntityList = Db.use().query("SELECT * FROM " + TABLE_NAME + " WHERE log_type = ?", logType);
        appendInserts(sqlFileWriter, TABLE_NAME, dataEntityList);
        return dateTimeNow+"";
    }

    /**
     * 表名、字段名无法绑定为参数, 只接受本库中已有的表及该表的字段
     */
    private static void checkName(String tableName, String column) throws SQLException {
        // With column null, "? IS NULL" holds, so any column of the table counts; otherwise that
        // exact column must exist. Zero matches rejects the name with SQLException before it
        // reaches any SQL text.
        Number num = Db.use().queryNumber("SELECT COUNT(1) FROM information_schema.COLUMNS WHERE TABLE_SCHEMA = DATABASE()"
                + " AND TABLE_NAME = ? AND (? IS NULL OR COLUMN_NAME = ?)", tableName, column, column);
        if (num.intValue() == 0) {
            throw new SQLException("表或字段不存在: " + tableName + " " + column);
        }
    }

    /**
     * Emits one INSERT per entity, listing columns in the entity's iteration order.
     */
    private void appendInserts(FileWriter sqlFileWriter, String tableName, List<Entity> dataEntityList) {
        for (Entity dataEntity : dataEntityList) {
            StrBuilder field = StrBuilder.create();
            StrBuilder data = StrBuilder.create();
            dataEntity.forEach((key, value) -> {
                field.append(key).append(", ");
                if (ObjectUtil.isNotNull(value)) {
                    // Values whose text is "true" or "false" become MySQL bit literals. Everything
                    // else is quoted, with backslashes doubled first and then single quotes
                    // escaped, so O'Neil is written as 'O\'Neil'. Null becomes NULL, unquoted.
                    if (StrUtil.equals("true", String.valueOf(value))){
                        data.append("b'1'");
                    }
                    else if (StrUtil.equals("false", String.valueOf(value))){
                        data.append("b'0'");
                    }
                    else {
                        data.append("'").append(String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'")).append("'");
                    }
                } else {
                    data.append("NULL");
                }
                data.append(", ");
            });
            sqlFileWriter.append("INSERT INTO `" + tableName + "`(");
            // Dropping the last two characters removes the trailing ", " left by the loop. For
            // example, a row {id=5, ok=true} gives INSERT INTO `t`(id, ok) VALUES ('5', b'1');
            String fieldStr = field.subString(0, field.length() - 2);
            sqlFileWriter.append(fieldStr);
            sqlFileWriter.append(") VALUES (");
            String dataStr = data.subString(0, data.length() - 2);
            sqlFileWriter.append(dataStr);
            sqlFileWriter.append(");\n");
        }
    }
}
