/*
 * Around advice for methods annotated with @Log. It runs the method first, then builds a
 * SysOperLog from the annotation values, the current request and the logged-in user, and sends it
 * through RemoteLogService with the InnerAuthAspect.INNER source. Errors while building or sending
 * the record are caught and logged, so they never change the method's result. An exception from
 * the method itself propagates and no record is written.
 */
package com.garteRex.common.log.aspect;

import com.alibaba.fastjson2.JSON;
import com.garteRex.common.core.utils.ServletUtils;
import com.garteRex.common.core.utils.aes.DateTimeHelper;
import com.garteRex.common.core.utils.ip.IpUtils;
import com.garteRex.common.log.annotation.Log;
import com.garteRex.common.security.aspect.InnerAuthAspect;
import com.garteRex.common.security.utils.SecurityUtils;
import com.garteRex.system.api.RemoteLogService;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.model.LoginUser;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 操作日志记录处理: 每次调用 @Log 方法后经 RemoteLogService.saveLogs 保存一条日志
 */
@Aspect
public class LogAspect
{
    private static final Logger log = LoggerFactory.getLogger(LogAspect.class);

    @Autowired
    private RemoteLogService remoteLogService;

    @Around("@annotation(controllerLog)")
    public Object around(ProceedingJoinPoint point, Log controllerLog) throws Throwable
    {
        // The method runs before any logging, so an exception here skips the record entirely.
        Object result = point.proceed();
        try
        {
            HttpServletRequest request = ServletUtils.getRequest();
            SysOperLog operLog = new SysOperLog();
            operLog.setTitle(controllerLog.title());
            operLog.setSysMenu(controllerLog.menu());
            // The stored value is the constant's position in BusinessType, so reordering that enum
            // changes what later records mean.
            operLog.setBusinessType(controllerLog.businessType().ordinal());
            operLog.setDetail(controllerLog.details());
            operLog.setGrade(controllerLog.grade().getInfo());
            operLog.setLogType(controllerLog.type());
            operLog.setMethod(point.getSignature().getDeclaringTypeName() + "." + point.getSignature().getName() + "()");
            // Called before the null check because IpUtils turns a missing request into "unknown".
            operLog.setOperIp(IpUtils.getIpAddr(request));
            operLog.setTimes(DateTimeHelper.getNowTime());
            if (request != null)
            {
                operLog.setRequestMethod(request.getMethod());
                operLog.setOperUrl(request.getRequestURI());
                // The parameter map serializes as JSON mapping each name to an array of its
                // values.
                operLog.setOperParam(JSON.toJSONString(request.getParameterMap()));
            }
            // Without a logged-in user the operator, role and department fields stay null.
            LoginUser loginUser = SecurityUtils.getLoginUser();
            if (loginUser != null && loginUser.getSysUser() != null)
            {
                operLog.setOperName(loginUser.getSysUser().getLogin());
                operLog.setRoleName(loginUser.getSysUser().getRoleName());
                operLog.setDeptName(loginUser.getSysUser().getOrgName());
            }
            // The returned R is not inspected; when the service is down the fallback answers
            // R.fail and logs the cause, so no exception arrives here.
            remoteLogService.saveLogs(operLog, InnerAuthAspect.INNER);
        }
        catch (Exception e)
        {
            log.error("操作日志记录失败:{}", e.getMessage());
        }
        return result;
    }
}
