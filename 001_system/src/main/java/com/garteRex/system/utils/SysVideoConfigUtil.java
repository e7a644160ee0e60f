/*
 * Reads video platform settings from Redis in the video group: getMaps gathers the four login
 * parameters into one map and getUrl returns the platform address.
 */
package com.garteRex.system.utils;

import com.garteRex.common.redis.service.RedisService;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Component;

/**
 * 视频平台配置: 开启二类视频配置时写入缓存的 video:* 键
 */
@Component
public class SysVideoConfigUtil {

    @Resource
    private RedisService redisService;

    /**
     * 平台登录参数: user、pwd、epid、bfix
     */
    public Map<String, Object> getMaps() {
        // Capacity 8 holds the four entries under the default 0.75 load factor without resizing,
        // since 8 × 0.75 = 6.
        Map<String, Object> map = new HashMap<>(8);
        for (String key : new String[] { "user", "pwd", "epid", "bfix" }) {
            map.put(key, redisService.get("video", key));
        }
        return map;
    }

    /**
     * 平台地址
     */
    public String getUrl() {
        return redisService.get("video", "url");
    }
}
