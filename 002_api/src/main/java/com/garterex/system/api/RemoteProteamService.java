package com.garterex.system.api;

import com.garterex.common.core.domain.Result;
import com.garterex.system.api.factory.RemoteProteamFallbackFactory;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestHeader;

/**
 * 调用摄像头
 */
@FeignClient(contextId = "proteamService", value = "securitycontrol-proteam",fallbackFactory = RemoteProteamFallbackFactory.class)
public interface RemoteProteamService {

    /**
     * 同步设备
     */
    @GetMapping("/tEquipment/asyncDeviceList")
    Result<Object> asyncDeviceList(@RequestHeader("from-source") String source);

    /**
     * 截图
     */
    @GetMapping("/tEquipment/catchPicture")
    Result<Object> catchPicture(@RequestHeader("from-source") String source);

    /**
     * 截图并下载下来
     */
    @GetMapping("/tEquipment/downloadPic")
    Result<Object> downloadPic(@RequestHeader("from-source") String source);
}
