package com.garteRex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.domain.vo.SysRoleEntity;
import com.garteRex.system.mapper.SysRoleDao;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 应用在本机 MariaDB 与 Redis 上启动
 */
class VscSystemApplicationTest extends SystemTestBase {

    @Autowired
    private SysRoleDao roleDao;

    @Autowired
    private RedisService redisService;

    @Test
    void contextStartsAgainstMariaDbAndRedis() {
        assertFalse(roleDao.getRoleList(new SysRoleEntity()).isEmpty());
        redisService.set("test:ping", "pong");
        assertEquals("pong", redisService.get("test", "ping"));
    }
}
