/*
 * Wraps StringRedisTemplate for string values. set stores or deletes under the exact key given,
 * while get reads the key built as prefix + ":" + key, so callers of set must build the full key
 * themselves.
 */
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
     * 缓存字符串值, 值为 null 时删除该键
     */
    public void set(String key, String value)
    {
        if (value == null)
        {
            redisTemplate.delete(key);
            return;
        }
        redisTemplate.opsForValue().set(key, value);
    }

    /**
     * 读取键 prefix:key 的值
     */
    public String get(String prefix, String key)
    {
        // For example, get("login_tokens", "abc") reads the key login_tokens:abc; a missing key
        // gives null.
        return redisTemplate.opsForValue().get(prefix + ":" + key);
    }
}
