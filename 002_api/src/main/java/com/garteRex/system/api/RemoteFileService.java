package com.garteRex.system.api;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.domain.SysFile;
import com.garteRex.system.api.factory.RemoteFileFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 文件上传
 */
@FeignClient(contextId = "remoteFileService", value = "securitycontrol-file", fallbackFactory = RemoteFileFallbackFactory.class)
public interface RemoteFileService {

    /**
     * 文件上传接口
     *
     * @param file 上传的文件
     * @return 结果
     */
    @PostMapping(value = "/upload", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public R<SysFile> upload(@RequestPart(value = "file") MultipartFile file);
}
