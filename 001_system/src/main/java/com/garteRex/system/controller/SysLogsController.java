/*
 * Exposes log-management HTTP endpoints under /sys/logs/ that mostly forward to SysLogsService.
 * They cover saving operation and login records, paged queries for three log kinds, statistics,
 * log-capacity settings, warnings, and backup downloads. The three paged queries share one
 * pattern. PageHelper.startPage is called first so that the next query run by queryByPage is
 * paged, the query object is forced to a fixed logType, and the result is wrapped in a map with
 * code, msg, count, curr, limit and data. Each of the three download endpoints has
 * ExportSqlService write a file, rebuilds its path from sql.filePath, TABLE_NAME, the string
 * export returns and TEXT_FIX, then streams it with WordUtils.fileDown.
 */
package com.garteRex.system.controller;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.core.web.controller.BaseController;
import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.domain.qo.SysLogQo;
import com.garteRex.system.domain.qo.SysLogStatisticQo;
import com.garteRex.system.service.SysLogsService;
import com.garteRex.system.utils.ExportSqlService;
import com.garteRex.system.utils.WordUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description : 描述：日志管理前端控制器
 */
@Api(tags = "日志管理")
@RestController
@RequestMapping("/sys/logs/")
public class SysLogsController extends BaseController {

    @Autowired
    private SysLogsService logService;

    @Autowired
    private ExportSqlService exportSqlService;

    /**
     * Prefix for the exported files, read from the sql.filePath property. It is concatenated with
     * the file name with no separator added, so any trailing separator has to be part of the
     * configured value.
     */
    @Value("${sql.filePath}")
    private String filePath;

    /**
     * Suffix appended to both the on-disk path and the download file name. The path is rebuilt
     * here rather than returned by the export, so this suffix has to agree with the name the
     * export writes.
     */
    public static final String TEXT_FIX = ".text";

    /**
     * @Description : 保存日志
     * @param sysLog
     */
    @PostMapping("saveLogs")
    public AjaxResult saveLogs(@RequestBody SysOperLog sysLog) {
        // The request body is bound as JSON, and the service's AjaxResult is returned unchanged.
        return logService.saveLogs(sysLog);
    }

    @PostMapping("addSaveSysLog")
    public AjaxResult addSaveSysLog(@RequestBody SysLogsInfo sysLog) {
        return logService.addSaveSysLog(sysLog);
    }

    /**
     * @Description : 保存注解日志
     * @param sysLog
     */
    @PostMapping("addLogs")
    public void addLogs(SysLogsInfo sysLog) {
        // Without @RequestBody, SysLogsInfo is bound from request parameters or form fields, not
        // from a JSON body. Nothing is returned, so the response body is empty.
        logService.addLogs(sysLog);
    }

    /**
     * @Description : 保存登录日志
     * @param sysLog
     */
    @PostMapping("saveLogininfor")
    public AjaxResult saveLogininfor(@RequestBody SysOperLog sysLog) {
        // Login records go through the same saveLogs service method as operation records, so both
        // get identical handling.
        return logService.saveLogs(sysLog);
    }

    /**
     * @Description : 分页查询（系统日志、业务日志）
     * @param sysLogQo
     */
    @ApiOperation(value = "分页查询（系统日志、业务日志）")
    @PostMapping("getByPage")
    @SysLog(title="日志管理",model = "日志管理->系统日志", operaType = "查询",details = "查询系统日志", logType = 0)
    public Map<String,Object> getByPage(SysLogQo sysLogQo) {
        // startPage must run before queryByPage because PageHelper keeps the paging in a
        // thread-local and applies it to the next query on this thread. This line is outside the
        // try block, so a null or non-numeric page or limit throws NumberFormatException and fails
        // the request instead of producing code 201.
        PageHelper.startPage(Integer.parseInt(sysLogQo.getPage()), Integer.parseInt(sysLogQo.getLimit()));
        Map<String,Object> map = new HashMap<>(6);
        try {
            // Any logType sent by the client is overwritten: 0 here, 1 in getBusinessByPage and 2
            // in getErrLogs.
            sysLogQo.setLogType("0");
            // The sort is set to "2" only when both sort name and sort type are non-empty;
            // otherwise the client's sort value is kept as sent.
            if(StringHelper.isNotEmpty(sysLogQo.getSortName()) && StringHelper.isNotEmpty(sysLogQo.getSortType())) {
                sysLogQo.setSort("2");
            }
            List<SysLogsInfo> list = logService.queryByPage(sysLogQo);
            // PageInfo takes the total from the paged list. For example, page "2" and limit "10"
            // with 35 matching rows give count 35, curr 2, limit 10 and at most 10 rows in data.
            PageInfo<SysLogsInfo> pageInfo = new PageInfo<>(list);

            map.put("code",200);
            map.put("msg","获取数据成功");
            map.put("count",pageInfo.getTotal());
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",pageInfo.getList());

        } catch (Exception e) {
            // On failure the response still has the same keys, with code 201, count 0 and null
            // data. The exception goes to standard error rather than to the logger.
            map.put("code",201);
            map.put("msg","获取数据失败");
            map.put("count",0);
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",null);

            e.printStackTrace();
        }
        return map;
    }

    /**
     * @Description : 分页查询（业务日志）
     * @param sysLogQo
     */
    @ApiOperation(value = "分页查询（业务日志）")
    @PostMapping("getBusinessByPage")
    @SysLog(title="日志管理",model = "日志管理->业务日志", operaType = "查询",details = "查询业务日志", logType = 0)
    public Map<String,Object> getBusinessByPage(SysLogQo sysLogQo) {
        // Same flow as getByPage, but with the query fixed to log type "1".
        PageHelper.startPage(Integer.parseInt(sysLogQo.getPage()), Integer.parseInt(sysLogQo.getLimit()));
        Map<String,Object> map = new HashMap<>(16);
        try {
            sysLogQo.setLogType("1");
            if(StringHelper.isNotEmpty(sysLogQo.getSortName()) && StringHelper.isNotEmpty(sysLogQo.getSortType())) {
                sysLogQo.setSort("2");
            }
            List<SysLogsInfo> list = logService.queryByPage(sysLogQo);
            PageInfo<SysLogsInfo> pageInfo = new PageInfo<>(list);

            map.put("code",200);
            map.put("msg","获取数据成功");
            map.put("count",pageInfo.getTotal());
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",pageInfo.getList());

        } catch (Exception e) {
            map.put("code",201);
            map.put("msg","获取数据失败");
            map.put("count",0);
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",null);
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @Description : 分页查询（异常日志）
     * @param sysLogQo
     */
    @ApiOperation(value = "分页查询（异常日志）")
    @PostMapping("getErrLogs")
    @SysLog(title="日志管理",model = "日志管理->异常日志", operaType = "查询",details = "查询异常日志", logType = 0)
    public Map<String,Object> getErrLogs(SysLogQo sysLogQo) {
        // Same flow as getByPage, but with the query fixed to log type "2".
        PageHelper.startPage(Integer.parseInt(sysLogQo.getPage()), Integer.parseInt(sysLogQo.getLimit()));
        Map<String,Object> map = new HashMap<>(16);
        try {
            sysLogQo.setLogType("2");
            if(StringHelper.isNotEmpty(sysLogQo.getSortName()) && StringHelper.isNotEmpty(sysLogQo.getSortType())) {
                sysLogQo.setSort("2");
            }
            List<SysLogsInfo> list = logService.queryByPage(sysLogQo);
            PageInfo<SysLogsInfo> pageInfo = new PageInfo<>(list);

            map.put("code",200);
            map.put("msg","获取数据成功");
            map.put("count",pageInfo.getTotal());
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",pageInfo.getList());

        } catch (Exception e) {
            map.put("code",201);
            map.put("msg","获取数据失败");
            map.put("count",0);
            map.put("curr",Integer.parseInt(sysLogQo.getPage()));
            map.put("limit",Integer.parseInt(sysLogQo.getLimit()));
            map.put("data",null);
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @Description : 日志统计分析
     * @param statisticQo
     */
    @ApiOperation(value = "日志统计分析")
    @GetMapping("statistics")
    @SysLog(title="日志管理",model = "日志管理->日志分析", operaType = "查询",details = "查询日志统计分析", logType = 0)
    public AjaxResult statistics(SysLogStatisticQo statisticQo) {
        // The service result is wrapped in a success response; exceptions from the service are not
        // caught here.
        return AjaxResult.success(logService.statistics(statisticQo));
    }

    /**
     * @Description  : 查看日志容量
     */
    @ApiOperation(value = "查看日志容量")
    @GetMapping("getLogContent")
    @SysLog(title="日志管理",model = "日志管理->日志容量配置", operaType = "查询",details = "查看日志容量", logType = 0)
    public AjaxResult getLogContent() {
        return AjaxResult.success(logService.getLogContent());
    }

    /**
     * @Description : 修改日志容量
     * @param number
     */
    @ApiOperation(value = "修改日志容量")
    @GetMapping("updateContent/{number}")
    @SysLog(title="日志管理",model = "日志管理->日志容量配置", operaType = "修改",details = "修改日志容量", logType = 0)
    public AjaxResult updateContent(@PathVariable("number") String number) {
        // The path value is passed on as an unparsed string. The endpoint reports success whenever
        // updateContent returns without throwing.
        logService.updateContent(number);
        return AjaxResult.success();
    }

    @ApiOperation(value = "查询日志容量是否超限")
    @GetMapping("colLogContent")
    public AjaxResult colLogContent() {
        // Unlike the neighbouring capacity endpoints, this one has no @SysLog annotation; the
        // service result is wrapped in a success response.
        return AjaxResult.success(logService.colLogContent());
    }

    /**
     * @Description : 日志备份
     * @param request
     * @param response
     */
    @ApiOperation(value = "日志备份")
    @GetMapping("downloadSystemLogs")
    @SysLog(title="日志管理",model = "审计日志->系统日志", operaType = "备份",details = "系统日志备份", logType = 0)
    public void downloadSystemLogs(HttpServletRequest request, HttpServletResponse response) {
        // export writes the file and returns the string that is part of its name. The name is then
        // rebuilt from that string, so this file is found only if the export used the same
        // TABLE_NAME and suffix.
        try {
            // 导出sql文件
            String dateTimeNow = exportSqlService.export("0");
            // 文件路径+文件名称+文件后缀名
            String path = filePath + ExportSqlService.TABLE_NAME + dateTimeNow + TEXT_FIX;
            WordUtils.fileDown(path, ExportSqlService.TABLE_NAME+dateTimeNow+TEXT_FIX, response);
        } catch (Exception e) {
            logger.error("文件下载失败", e);
            // Only the status is changed on failure. If fileDown had already committed the
            // response, the servlet container ignores this status.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * @Description : 日志备份
     * @param request
     * @param response
     */
    @ApiOperation(value = "日志备份")
    @GetMapping("downloadYwLogs")
    @SysLog(title="日志管理",model = "审计日志->业务日志", operaType = "备份",details = "业务日志备份", logType = 0)
    public void downloadYwLogs(HttpServletRequest request, HttpServletResponse response) {
        // Same backup flow as downloadSystemLogs, with export type "1".
        try {
            // 导出sql文件
            String dateTimeNow = exportSqlService.export("1");
            // 文件路径+文件名称+文件后缀名
            String path = filePath + ExportSqlService.TABLE_NAME + dateTimeNow + TEXT_FIX;
            WordUtils.fileDown(path, ExportSqlService.TABLE_NAME+dateTimeNow+TEXT_FIX, response);
        } catch (Exception e) {
            logger.error("文件下载失败", e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * @Description : 日志备份
     * @param request
     * @param response
     */
    @ApiOperation(value = "日志备份")
    @GetMapping("downloadErrLogs")
    @SysLog(title="日志管理",model = "审计日志->异常日志", operaType = "备份",details = "异常日志备份", logType = 0)
    public void downloadErrLogs(HttpServletRequest request, HttpServletResponse response) {
        // Same backup flow as downloadSystemLogs, with export type "2".
        try {
            // 导出sql文件
            String dateTimeNow = exportSqlService.export("2");
            // 文件路径+文件名称+文件后缀名
            String path = filePath + ExportSqlService.TABLE_NAME + dateTimeNow + TEXT_FIX;
            WordUtils.fileDown(path, ExportSqlService.TABLE_NAME+dateTimeNow+TEXT_FIX, response);
        } catch (Exception e) {
            logger.error("文件下载失败", e);
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    //获取日志告警信息
    @ApiOperation(value = "查询日志告警")
    @PostMapping("logWarn")
    public AjaxResult logWarn() {
        // The service's AjaxResult is returned as is, with no local error handling.
        return logService.logWarn();
    }

}
