/*
 * Gives Feign a replacement RemoteLogService when a log-service call fails. Each of the three save
 * methods returns R.fail, code 500, with a message naming the kind of log and the cause, so
 * callers such as LogAspect receive a failed R rather than an exception.
 */
package com.garteRex.system.api.factory;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.RemoteLogService;
import com.garteRex.system.api.domain.SysLogininfor;
import com.garteRex.system.api.domain.SysLogsInfo;
import com.garteRex.system.api.domain.SysOperLog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 日志服务降级处理
 */
@Component
public class RemoteLogFallbackFactory implements FallbackFactory<RemoteLogService>
{
    private static final Logger log = LoggerFactory.getLogger(RemoteLogFallbackFactory.class);

    @Override
    public RemoteLogService create(Throwable throwable)
    {
        // Logged when the fallback is built, not again for each method called on it.
        log.error("日志服务调用失败:{}", throwable.getMessage());
        return new RemoteLogService()
        {
            @Override
            public R<Boolean> saveLogs(SysOperLog sysOperLog, String source)
            {
                return R.fail("保存操作日志失败:" + throwable.getMessage());
            }

            @Override
            public R<Boolean> saveLogininfor(SysLogininfor sysLogininfor, String source)
            {
                return R.fail("保存登录日志失败:" + throwable.getMessage());
            }

            @Override
            public R<Boolean> addSaveSysLog(SysLogsInfo sysLogsInfo, String source)
            {
                return R.fail("保存系统日志失败:" + throwable.getMessage());
            }
        };
    }
}
