/*
 * Writes operation, page-access and warning log rows through SysLogsDao, and reads back log pages,
 * running-log rows, statistics and capacity figures. The write paths catch and log exceptions,
 * while the query, statistics, capacity, copy and restore paths let DAO failures reach the caller.
 * colLogContent computes the used-to-maximum capacity ratio and, at 0.9 or above, records a
 * warning operation log through addWaringLog, which fills in login and request details and saves
 * the row through saveLogs. copyLog and restoreLog hand each row insert to the shared taskExecutor
 * pool and wait for all of them before storing a new last-copy time.
 */
package com.garteRex.system.service.impl;

import com.google.common.collect.Maps;
import com.garteRex.common.core.utils.DateUtils;
import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.aes.StringHelper;
import com.garteRex.common.core.utils.ip.IpUtils;
import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.common.log.enums.OperationType;
import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.domain.SysUser;
import com.garteRex.system.api.domain.SysWarningLog;
import com.garteRex.system.api.model.LoginUser;
import com.garteRex.system.domain.qo.SysLogQo;
import com.garteRex.system.domain.qo.SysLogStatisticQo;
import com.garteRex.system.domain.vo.SysLogStatisticVo;
import com.garteRex.system.domain.vo.SysRunningLogVo;
import com.garteRex.system.mapper.SysLogsDao;
import com.garteRex.system.service.SysLogsService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

@Service
public class SysLogsServiceImpl implements SysLogsService{

	private static final Logger log = LoggerFactory.getLogger(SysLogsServiceImpl.class);
	
	@Autowired
	private SysLogsDao dao;
	/**
	 * Pool shared by copyLog and restoreLog for per-row inserts; both methods block until every
	 * insert they submitted has completed.
	 */
	@Resource(name="taskExecutor")
	private ThreadPoolTaskExecutor taskExecutor;

	//系统日志写入
	@Override
	public AjaxResult saveLogs(SysOperLog sysLog) {
		// Any exception from the insert is logged, and the result is always null.
		try {
			dao.saveLogs(sysLog);
		} catch (Exception e) {
			log.error(e.toString(),e);
		}
		return null;
	}

	/**
	 * Same handling as saveLogs, for SysLogsInfo rows: a failure is only logged and the result is
	 * null.
	 */
	@Override
	public AjaxResult addSaveSysLog(SysLogsInfo sysLog) {
		try {
			dao.addSaveSysLog(sysLog);
		}catch (Exception e) {
			log.error(e.toString(),e);
		}
		return null;
	}
	
	//页面越权记录
	@Override
	public void addLogs(SysLogsInfo sysLog) {
		// The fixed fields below mark the row as a failed, high-grade, single-occurrence
		// page-access exception. setModelTitle logs its own failures, so a failed lookup still
		// saves the row with module and title unset. Any exception before the insert, such as from
		// the request IP lookup, is caught below and no row is saved.
		try {
			sysLog.setErrGrade("高");//事件日志等级
			sysLog.setOperTime(DateTimeHelper.getNowTime());//日志时间
			sysLog.setOperIp(IpUtils.getIpAddr(ServletUtils.getRequest()));//操作日志ip
			
			//获取页面模块标题
			setModelTitle(sysLog);
			
			sysLog.setOperDetails("页面访问越权");
			sysLog.setOperResult("0");//页面越权，没有高级权限下操作，操作失败
			sysLog.setEventType("异常事件");//事件大类型
			sysLog.setLogType(2);//操作日志类型
			sysLog.setOperType("页面访问");//越权事件都为页面访问
			sysLog.setErrReason("越权访问");//异常事件原因
			sysLog.setTimes("0");//异常都为单次
			
			//保存日志
			dao.addSaveSysLog(sysLog);
		} catch (Exception  e) {
			log.error(e.toString(),e);
		}
	}

	
	//模板日志告警
	@Override
	public AjaxResult logWarn() {
		// The returned map always has logWarn and warnType keys; any failure, including a capacity
		// string that is not a number, resets both to "0" and still returns success.
		Map<String, Object> map = Maps.newHashMap();
		try {
			//设置告警百分比
			double bfb = 0.90;
			int num = dao.getErrorLogs();
			//判断是否存在异常日志
			if(num>0){
				map.put("logWarn", "1");
				map.put("err", "您有新的异常告警:"+num+",请及时处理!");
			}else{
				//无新告警，清空logWarn
				map.put("logWarn", "0");
			}
			//查询日志
			String rl =dao.getLogsRl();
			//日志容量限制
			String limit =dao.getLogsSet();
			// Example: rl "95" with limit "100" gives 95 >= 90, so warnType is "1"; rl "80" gives
			// "0". A null string from the DAO makes parseDouble throw, which lands in the catch.
			double d = Double.parseDouble(rl);
			double max = Double.parseDouble(limit);
			//判断日志容量是否超标
			if(d >= max*bfb){
				map.put("warnType", "1");
				map.put("warnError", "日志容量告警,当日日志内存为"+d+"MB,"+"日志内存超过总内存的90%,请及时处理!");
			}else{
				map.put("warnType", "0");
			}
		} catch (Exception e) {
			map.put("logWarn", "0");
			map.put("warnType", "0");
			log.error(e.toString(),e);
		}
		return AjaxResult.success(map);
	}
	
	//获取页面模块标题
	public void setModelTitle (SysLogsInfo sysLog){
		// Looks up module and title by sysLog. An empty title falls back to the module name, and
		// when nothing is found only the module gets a fixed text and the title is left as it was.
		// Exceptions are logged only, so the caller carries on with sysLog partly filled.
		try {
			//查询操作标题，模块
			SysLogsInfo query = dao.getModelTitle(sysLog);
			//判断查询结果
			if(query != null){
				//将操作模块设置
				sysLog.setOperModel(query.getOperModel());
				
				//判断页面标题是否存在
				if(StringHelper.isEmpty(query.getTitle())){
					sysLog.setTitle(query.getOperModel());
				}else{
					sysLog.setTitle(query.getTitle());
				}
			}else{
				sysLog.setOperModel("页面未授权访问");
			}
		} catch (Exception e) {
			log.error(e.toString(),e);
		}
	} 
	
	/**
	 * 系统日志
	 */
	@Override
	public List<SysLogsInfo> queryByPage(SysLogQo sysLogQo) {
		return dao.queryByPage(sysLogQo);
	}

	/**
	 * 运行日志
	 */
	@Override
	public List<SysRunningLogVo> getRunningLog(SysLogQo sysLogQo) {
		List<SysRunningLogVo> runningLog = dao.getRunningLog(sysLogQo);
		// 服务已经启动执行运行时间计算
		for (SysRunningLogVo logVo : runningLog) {
			// The running time is recomputed for every row from its start time to the current time
			// with DateUtils.diffDay, replacing whatever value the query returned.
			int runningTime = DateUtils.diffDay(logVo.getSysStartTime(),DateUtils.getTime());
			logVo.setSysRunningTime(runningTime);
		}
		return runningLog;
	}

	/**
	 * 更新运行日志的结束时间
	 */
	@Override
	public void updateEndTime() {
		// The query carries only the log type, so the DAO statement decides which running-log rows
		// get an end time.
		SysOperLog query = new SysOperLog();
		query.setLogType("运行日志");
		dao.updateEndTime(query);
	}

	@Override
	public SysLogStatisticVo statistics(SysLogStatisticQo statisticQo) {
		// With keyword "logType", the codes "0", "1" and "2" become system, business and exception
		// log names, and they match only as String values; any other code leaves the name unset.
		// Other keywords use the grade column as the name. A missing total becomes the string
		// "null".
		SysLogStatisticVo totalStatic = dao.getTotalStatic(statisticQo);
		List<Map<String,Object>> statistics = dao.statistics(statisticQo);
		List<SysLogStatisticVo.SysLogSubStatistic> statisticList = new ArrayList<>();
		if (Objects.equals(statisticQo.getKeyword(), "logType")){
			for (Map<String,Object> map : statistics){
				SysLogStatisticVo.SysLogSubStatistic subStatistic = new SysLogStatisticVo.SysLogSubStatistic();
				if ("0".equals(map.get("logType"))){
					subStatistic.setName("系统日志");
				}else if ("1".equals(map.get("logType"))){
					subStatistic.setName("业务日志");
				}else if ("2".equals(map.get("logType"))){
					subStatistic.setName("异常日志");
				}
				subStatistic.setValue(String.valueOf(map.get("total")));
				statisticList.add(subStatistic);
			}
		}else {
			for (Map<String,Object> map : statistics){
				SysLogStatisticVo.SysLogSubStatistic subStatistic = new SysLogStatisticVo.SysLogSubStatistic();
				subStatistic.setName(String.valueOf(map.get("grade")));
				subStatistic.setValue(String.valueOf(map.get("total")));
				statisticList.add(subStatistic);
			}
		}
		totalStatic.setStatistics(statisticList);
		return totalStatic;
	}

	@Override
	public void updateContent(String number) {
		dao.updateContent(number);
	}

	@Override
	public Map<String, Object> colLogContent() {
		Map<String, Object> resultMap = new HashMap<>(2);
		Map<String, Object> maxLogSize = dao.getMaxLogSize();
		Map<String, Object> usedMaxSize = dao.getUsedMaxSize();
		// A zero contentSize makes the divide throw ArithmeticException, and a missing key gives
		// new BigDecimal("null"), which throws NumberFormatException.
		BigDecimal b1 = new BigDecimal( String.valueOf(maxLogSize.get("contentSize")));
		BigDecimal b2 = new BigDecimal( String.valueOf(usedMaxSize.get("logSize")));
		// Four decimal places, whatever the scale of the stored sizes, so 900 / 1000 gives 0.9.
		double rate=b2.divide(b1,4,RoundingMode.HALF_UP).doubleValue();
		// Example: 950 used out of 1000 gives 0.95, so a warning row is written through
		// addWaringLog; 899 gives 0.899 and no warning.
		if (rate>=0.9){
			addWaringLog("基建视频安全管控系统日志容量已超过"+100*rate+"%");
		}
		resultMap.put("maxLogSize",maxLogSize);
		resultMap.put("usedMaxSize",usedMaxSize);
		resultMap.put("useRate",rate);
		return resultMap;
	}

	@Override
	public Map<String, Object> getLogContent() {
		return dao.getLogContent();
	}

	@Override
	public void copyLog(String logType) {
		// Rows are selected by log type and the last copy's updateDate. That value must be a
		// LocalDateTime or null, or the cast throws ClassCastException.
		Map<String, Object> lastCopyLogSet = dao.getLastCopyLogSet(logType);
		LocalDateTime updateDate = (LocalDateTime) lastCopyLogSet.get("updateDate");
		List<SysOperLog> copyData = dao.getCopyData(logType,updateDate);
		// Each row is inserted on the pool in no fixed order. The copy time below is stored only
		// after every insert has finished; a failed insert throws here and keeps the old time.
		List<CompletableFuture<Void>> inserts = new ArrayList<>();
		for (SysOperLog datum : copyData) {
			inserts.add(CompletableFuture.runAsync(()->{
				dao.saveCopyLogs(datum);
			}, taskExecutor));
		}
		CompletableFuture.allOf(inserts.toArray(new CompletableFuture[0])).join();
		dao.updateLastCopyTime(logType,DateUtils.getTime());
	}

	@Override
	public void restoreLog(String logType) {
		Map<String, Object> lastCopyLogSet = dao.getLastCopyLogSet(logType);
		LocalDateTime updateDate = (LocalDateTime) lastCopyLogSet.get("updateDate");
		// The rows to reinsert are read before delRestoreLog deletes by type and last-copy date,
		// so the inserts use the list already in memory; if the delete throws, no reinsert runs.
		List<SysOperLog> copyData = dao.restoreLog(logType);
		dao.delRestoreLog(logType,updateDate);
		List<CompletableFuture<Void>> inserts = new ArrayList<>();
		for (SysOperLog datum : copyData) {
			inserts.add(CompletableFuture.runAsync(()->{
				// Reinserts run on the pool; they are awaited before the copy time is updated.
				dao.saveRestoreLog(datum);
			}, taskExecutor));
		}
		// If any reinsert fails, join throws CompletionException and the copy time stays
		// unchanged, even though the delete has already run and other inserts may have completed.
		CompletableFuture.allOf(inserts.toArray(new CompletableFuture[0])).join();
		dao.updateLastCopyTime(logType,DateUtils.getTime());
	}

	/**
	 * Builds a warning row from the server's own address, with grade "2" and a fixed operator; if
	 * the local host lookup fails, the IP stays empty and the row is still inserted.
	 */
	private void waringLog(String title, String detail) {
		// 获取服务器ip
			InetAddress address = null;
			String hostAddress = "";
				try {
					address = InetAddress.getLocalHost();
					//服务器ip
					hostAddress = address.getHostAddress();
				} catch (UnknownHostException e1) {
					log.warn("====获取服务器ip异常====");
					e1.printStackTrace();
				}
			//定时任务记录告警日志
			SysWarningLog warningLog = new SysWarningLog();
			//操作类型
			warningLog.setOperateType(title);
			//操作ip
			warningLog.setOperationIp(hostAddress);
			//标题
			warningLog.setOperateTitle("日志容量上限告警");
			//内容
			warningLog.setOperateDetails(detail);
			//告警等级
			warningLog.setOperateJb("2");
			//告警时间
			warningLog.setFastTime(DateUtils.getTime());
			//操作人
			warningLog.setOperationName("定时任务");
			//保存
			dao.insertWarningLog(warningLog);

	}

	/**
	 * Fills an operation-log row describing the capacity request: the user name, the IP from the
	 * current request, and fixed title, method, URL and business type. The row is saved through
	 * saveLogs, so an insert failure is only logged.
	 */
	private void addWaringLog(String detail){
		SysOperLog sysOperLog=new SysOperLog();
		sysOperLog.setGrade(OperationType.WARNING_LOG.getInfo());//告警日志
		sysOperLog.setTimes(DateTimeHelper.getNowTime());  //日志时间
		sysOperLog.setOperName(SecurityUtils.getUsername());//操作用户
		LoginUser loginUser=SecurityUtils.getLoginUser();
		// Role and department stay unset when there is no login user or it carries no SysUser.
		if (null!=loginUser&&null!=loginUser.getSysUser()){
			SysUser sysUser=loginUser.getSysUser();
			sysOperLog.setRoleName(sysUser.getRoleName());  //操作角色名
			sysOperLog.setDeptName(sysUser.getOrgName());  //部门名称
		}
		sysOperLog.setOperIp(IpUtils.getIpAddr(ServletUtils.getRequest()));//操作ip
		sysOperLog.setTitle("日志管理");//标题
		sysOperLog.setRequestMethod("POST");
		sysOperLog.setMethod("com.garteRex.system.controller.SysLogsController()");
		sysOperLog.setBusinessType(0);
		sysOperLog.setOperUrl("/sys/logs/colLogContent");//操作url
		sysOperLog.setOperParam(""); //参数
		sysOperLog.setDetail(detail);//日志详情
		sysOperLog.setLogType("系统日志");
		sysOperLog.setSysMenu("");  //操作模块标题
		saveLogs(sysOperLog); //保存日志
	}

}
