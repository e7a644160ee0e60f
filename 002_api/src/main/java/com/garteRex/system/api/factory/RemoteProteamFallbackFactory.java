/*
 * Supplies the fallback for the engineering-team Feign client: a failed call passes its cause to
 * create, which logs it and returns an implementation of RemoteProteamService whose device-sync,
 * snapshot and picture-download methods each report failure.
 */
package com.garteRex.system.api.factory;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.RemoteProteamService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;

/**
 * 工程班组服务降级处理
 */
@Component
public class RemoteProteamFallbackFactory implements FallbackFactory<RemoteProteamService>
{
    private static final Logger log = LoggerFactory.getLogger(RemoteProteamFallbackFactory.class);

    @Override
    public RemoteProteamService create(Throwable throwable)
    {
        // This is logged once per create call, before any of the returned methods runs.
        log.error("工程班组服务调用失败:{}", throwable.getMessage());
        // No method retries the remote call; each returns a failed R with the cause text
        // appended.
        return new RemoteProteamService()
        {
            @Override
            public R<Object> asyncDeviceList(String source)
            {
                // None of these methods uses the source argument, and only the message prefix
                // differs between them.
                return R.fail("同步第三方设备数据失败:" + throwable.getMessage());
            }
            @Override
            public R<Object> catchPicture(String source)
            {
                return R.fail("单次抓图调用失败:" + throwable.getMessage());
            }
            @Override
            public R<Object> downloadPic(String source)
            {
                return R.fail("下载图片转交人工智能平台调用失败:" + throwable.getMessage());
            }
        };
    }
}
