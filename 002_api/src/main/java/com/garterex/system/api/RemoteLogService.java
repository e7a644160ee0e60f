package com.garterex.system.api;

import com.garterex.common.core.domain.Result;
import com.garterex.system.api.domain.SysLogininfor;
import com.garterex.system.api.domain.SysOperLog;
import com.garterex.system.api.factory.RemoteLogFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * Each method passes its caller's origin in the from-source header. If the call fails,
 * RemoteLogFallbackFactory supplies the result. The contextId keeps this client separate from
 * RemoteUserService, which targets the same service.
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
    public Result<Boolean> saveLogs(@RequestBody SysOperLog sysOperLog, @RequestHeader("from-source") String source);

    /**
     * 保存访问记录
     *
     * @param sysLogininfor 访问实体
     * @param source 请求来源
     * @return 结果
     */
    @PostMapping("/sys/logs/saveLogininfor")
    public Result<Boolean> saveLogininfor(@RequestBody SysLogininfor sysLogininfor, @RequestHeader("from-source") String source);
}
