/*
 * Wraps every method annotated with @SysLog as around advice. The advice runs the method, then
 * builds a SysLogsInfo record from the annotation's fields, the current user, the client IP, the
 * request URI and the current time. It sends that record through RemoteLogService. The result is
 * marked "1" when the method returns and "0" when it throws, and in the throwing case the original
 * exception is rethrown after the record is sent. An Exception raised while building or sending
 * the record is written only to the local logger.
 */
package com.garteRex.common.log.aspect;

import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.ip.IpUtils;
import com.garteRex.common.log.annotation.SysLog;
import com.garteRex.common.security.aspect.InnerAuthAspect;
import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.api.RemoteLogService;
import com.garteRex.system.api.domain.SysLogsInfo;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 系统日志记录处理: 每次调用 @SysLog 方法后经 /sys/logs/addSaveSysLog 保存一条日志
 */
@Aspect
public class SysLogAspect
{
    private static final Logger log = LoggerFactory.getLogger(SysLogAspect.class);

    @Autowired
    private RemoteLogService remoteLogService;

    /**
     * The binding name sysLog matches the parameter name, so Spring passes the annotation instance
     * with its configured values into the advice.
     */
    @Around("@annotation(sysLog)")
    public Object around(ProceedingJoinPoint point, SysLog sysLog) throws Throwable
    {
        try
        {
            Object result = point.proceed();
            handleLog(sysLog, "1");
            return result;
        }
        catch (Throwable e)
        {
            // The record is sent before rethrowing, so callers still receive the advised method's
            // own exception.
            handleLog(sysLog, "0");
            throw e;
        }
    }

    private void handleLog(SysLog sysLog, String operResult)
    {
        try
        {
            HttpServletRequest request = ServletUtils.getRequest();
            SysLogsInfo logsInfo = new SysLogsInfo();
            logsInfo.setTitle(sysLog.title());
            logsInfo.setOperModel(sysLog.model());
            logsInfo.setOperType(sysLog.operaType());
            logsInfo.setOperDetails(sysLog.details());
            logsInfo.setLogType(sysLog.logType());
            logsInfo.setOperUser(SecurityUtils.getUsername());
            logsInfo.setOperIp(IpUtils.getIpAddr(request));
            // Outside a servlet request there is no current request, and the URL is then left
            // null.
            logsInfo.setOperUrl(request == null ? null : request.getRequestURI());
            logsInfo.setOperTime(DateTimeHelper.getNowTime());
            logsInfo.setOperResult(operResult);
            // The second argument carries the inner marker from InnerAuthAspect.
            remoteLogService.addSaveSysLog(logsInfo, InnerAuthAspect.INNER);
        }
        catch (Exception e)
        {
            // Only the message is logged, not the stack trace.
            log.error("系统日志记录失败:{}", e.getMessage());
        }
    }
}
