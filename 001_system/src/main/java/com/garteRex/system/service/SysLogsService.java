/*
 * Declares the log service operations: saving and paging operation logs, reading running logs,
 * statistics, log capacity settings, copying and restoring logs by type, and a warning check.
 */
package com.garteRex.system.service;

import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.domain.qo.SysLogQo;
import com.garteRex.system.domain.qo.SysLogStatisticQo;
import com.garteRex.system.domain.vo.SysLogStatisticVo;
import com.garteRex.system.domain.vo.SysRunningLogVo;

import java.util.List;
import java.util.Map;

public interface SysLogsService {

    AjaxResult saveLogs(SysOperLog sysOperLog);

    List<SysLogsInfo> queryByPage(SysLogQo sysLogQo);

    List<SysRunningLogVo> getRunningLog(SysLogQo sysLogQo);

    /**
     * Takes no argument, unlike the mapper's updateEndTime(SysOperLog), so the implementation must
     * pick which record gets the end time.
     */
    void updateEndTime();

    SysLogStatisticVo statistics(SysLogStatisticQo sysLogQo);

    void updateContent(String number);

    Map<String, Object> colLogContent();

    Map<String, Object> getLogContent();

    void copyLog(String logType);

    void restoreLog(String logType);

    AjaxResult addSaveSysLog(SysLogsInfo logsInfo);

    void addLogs(SysLogsInfo logsInfo);

    AjaxResult logWarn();
}
