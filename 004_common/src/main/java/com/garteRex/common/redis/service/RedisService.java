package com.garteRex.common.redis.service;

import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Component;

/**
 * 缓存字符串读写
 */
@Component
public class RedisService
{
    private final StringRedisTemplate redisTemplate;

    public RedisService(StringRedisTemplate redisTemplate)
    {
        this.redisTemplate = redisTemplate;
    }

    /**
     * 缓存字符串值
     */
    public void set(String key, String value)
    {
        redisTemplate.opsForValue().set(key, value);
    }

    /**
     * 读取键 prefix:key 的值
     */
    public String get(String prefix, String key)
    {
        return redisTemplate.opsForValue().get(prefix + ":" + key);
    }
}
