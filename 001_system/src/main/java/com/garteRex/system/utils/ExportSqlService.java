package com.garteRex.system.utils;

/**
 * 日志备份: 把日志表中某一类型的日志写成 SQL 文本
 */
public interface ExportSqlService {

    /**
     * 日志表, 即分页查询日志所读的表
     */
    String TABLE_NAME = "sys_log_info";

    /**
     * 把该类型的日志写入 sql.filePath + TABLE_NAME + 时间 + ".text"
     *
     * @param logType 0系统日志 1业务日志 2异常日志
     * @return 文件名中的时间
     */
    String export(String logType) throws Exception;
}
