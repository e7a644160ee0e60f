/*
 * Gives Feign a replacement RemoteFileService when a file-service call fails. create logs the
 * cause once and returns an implementation whose upload answers R.fail, code 500, with the cause
 * in the message. Callers therefore get a failed result to check instead of an exception.
 */
package com.garteRex.system.api.factory;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.RemoteFileService;
import com.garteRex.system.api.domain.SysFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.openfeign.FallbackFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件服务降级处理
 */
@Component
public class RemoteFileFallbackFactory implements FallbackFactory<RemoteFileService>
{
    private static final Logger log = LoggerFactory.getLogger(RemoteFileFallbackFactory.class);

    @Override
    public RemoteFileService create(Throwable throwable)
    {
        log.error("文件服务调用失败:{}", throwable.getMessage());
        return new RemoteFileService()
        {
            @Override
            public R<SysFile> upload(MultipartFile file)
            {
                return R.fail("上传文件失败:" + throwable.getMessage());
            }
        };
    }
}
