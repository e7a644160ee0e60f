package com.garteRex.system.api;

import com.garteRex.common.core.domain.R;
import com.garteRex.system.api.factory.RemoteProteamFallbackFactory;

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
    R<Object> asyncDeviceList(@RequestHeader("from-source") String source);

    /**
     * 截图
     */
    @GetMapping("/tEquipment/catchPicture")
    R<Object> catchPicture(@RequestHeader("from-source") String source);

    /**
     * 截图并下载下来
     */
    @GetMapping("/tEquipment/downloadPic")
    R<Object> downloadPic(@RequestHeader("from-source") String source);
}
