/*
 * Declares a Feign client that posts log records to securitycontrol-system: each method sends one
 * entity as a JSON body plus a from-source header naming where the request came from, and gets
 * back an R wrapping a Boolean.
 */
package com.garteRex.system.api;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.domain.SysLogininfor;
import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;
import com.garteRex.system.api.factory.RemoteLogFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * contextId keeps this client's Feign configuration apart from RemoteUserService, which targets
 * the same securitycontrol-system service; when a call fails, Spring uses RemoteLogFallbackFactory
 * to build the replacement.
 */
@FeignClient(contextId = "remoteLogService", value = "securitycontrol-system", fallbackFactory = RemoteLogFallbackFactory.class)
public interface RemoteLogService
{
    /**
     * 保存系统日志
     *
     * @param sysOperLog 日志实体
     * @param source 请求来源
     * @return 结果
     */
    @PostMapping("/sys/logs/saveLogs")
    public R<Boolean> saveLogs(@RequestBody SysOperLog sysOperLog, @RequestHeader("from-source") String source);

    /**
     * 保存访问记录
     *
     * @param sysLogininfor 访问实体
     * @param source 请求来源
     * @return 结果
     */
    @PostMapping("/sys/logs/saveLogininfor")
    public R<Boolean> saveLogininfor(@RequestBody SysLogininfor sysLogininfor, @RequestHeader("from-source") String source);

    /**
     * 保存注解日志
     *
     * @param sysLogsInfo 日志实体
     * @param source 请求来源
     * @return 结果
     */
    @PostMapping("/sys/logs/addSaveSysLog")
    public R<Boolean> addSaveSysLog(@RequestBody SysLogsInfo sysLogsInfo, @RequestHeader("from-source") String source);
}
