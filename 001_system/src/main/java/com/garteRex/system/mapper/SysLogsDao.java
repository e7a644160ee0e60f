package com.garteRex.system.mapper;

import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.domain.SysWarningLog;
import com.garteRex.system.domain.qo.SysLogQo;
import com.garteRex.system.domain.qo.SysLogStatisticQo;
import com.garteRex.system.domain.vo.SysLogStatisticVo;
import com.garteRex.system.domain.vo.SysRunningLogVo;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository(value = "SysLogsDao")
public interface SysLogsDao {
    /**
     * 保存操作日志信息
     *
     * @param logs
     */
    void saveLogs(SysOperLog logs);

    /**
     * 查询操作日志信息
     *
     * @param sysLogQo
     * @return
     */
    List<SysLogsInfo> queryByPage(SysLogQo sysLogQo);

    /**
     * 获取运行日志
     *
     * @param sysLogQo
     * @return
     */
    List<SysRunningLogVo> getRunningLog(SysLogQo sysLogQo);

    /**
     * 修改退出时间
     *
     * @param sysOperLog
     */
    void updateEndTime(SysOperLog sysOperLog);

    /**
     * 获取总记录数
     *
     * @param sysLogQo
     * @return
     */
    SysLogStatisticVo getTotalStatic(SysLogStatisticQo sysLogQo);

    /**
     * 按天查询
     *
     * @param sysLogQo
     * @return
     */
    List<Map<String, Object>> statistics(SysLogStatisticQo sysLogQo);

    /**
     * 修改日志容量
     *
     * @param number
     */
    void updateContent(String number);

    /**
     * 获取日志磁盘内存
     *
     * @return
     */
    Map<String, Object> getMaxLogSize();

    /**
     * 获取现有日志数量和最大保存期限
     *
     * @return
     */
    Map<String, Object> getUsedMaxSize();

    /**
     * 新增预警日志
     *
     * @param sysWarningLog
     */
    void insertWarningLog(SysWarningLog sysWarningLog);

    /**
     * 获取日志保存条数
     *
     * @return
     */
    Map<String, Object> getLogContent();

    /**
     * 查询最近一次保存的日志
     *
     * @param logType
     * @return
     */
    Map<String, Object> getLastCopyLogSet(String logType);

    /**
     * 拷贝日志
     *
     * @param logType
     * @param batchTime
     * @return
     */
    List<SysOperLog> getCopyData(@Param("logType") String logType, @Param("updateDate") LocalDateTime batchTime);

    /**
     * 删除日志
     *
     * @param logType
     * @return
     */
    int delRestoreLog(@Param("logType") String logType, @Param("updateDate") LocalDateTime updateDate);

    /**
     * 恢复日志
     *
     * @return
     */
    List<SysOperLog> restoreLog(@Param("logType") String logType
            );

    /**
     * 更新备份日志配置表的最后日期
     * @param logType
     * @param time
     */
    void updateLastCopyTime(@Param("logType") String logType, @Param("time") String time);

    /**
     * 备份sys_operation_log
     * @param sysOperLog
     */
    void saveCopyLogs(SysOperLog sysOperLog);

    /**
     * 恢复sys_operlog_copy
     * @param logsInfo
     */
    void saveRestoreLog(SysOperLog logsInfo);

    /**
     * 新增运行日志
     * @param logsInfo
     */
    void addSaveSysLog(SysLogsInfo logsInfo);

    /**
     * 获取路由标题，模块和标题
     * @param logsInfo
     * @return
     */
    SysLogsInfo getModelTitle(SysLogsInfo logsInfo);

    /**
     * 获取日志数量为自动生成日志
     * @param logType
     * @return
     */
    List<SysLogsInfo> getLogsLists(@Param("logType") String logType);

    /**
     * 查询运行日志磁盘内存
     * @return
     */
    int getErrorLogs();

    /**
     * 获取运行日志磁盘阈值占比
     * @return
     */
    String getLogsRl();

    /**
     * 日志内存阈值
     * @return
     */
    String getLogsSet();
}
