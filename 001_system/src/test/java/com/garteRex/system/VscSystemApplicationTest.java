package com.garteRex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.domain.vo.SysRoleEntity;
import com.garteRex.system.mapper.SysRoleDao;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 应用在本机 MariaDB 与 Redis 上启动
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18089")
class VscSystemApplicationTest {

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
