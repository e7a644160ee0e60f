/*
 * Smoke-tests the started application: one test checks that the role mapper returns rows and that
 * Redis round-trips a value, the other that the OpenAPI document and Swagger UI page are served.
 */
package com.garteRex.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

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
        // Passes an empty SysRoleEntity as the query and expects the seeded database to return at
        // least one role.
        assertFalse(roleDao.getRoleList(new SysRoleEntity()).isEmpty());
        redisService.set("test:ping", "pong");
        // set takes the full key test:ping while get takes group and name, so this also checks
        // that the two-argument get builds the same key.
        assertEquals("pong", redisService.get("test", "ping"));
    }

    @Test
    void apiDocumentationIsServed() throws Exception {
        assertTrue(call(get("/v3/api-docs")).contains("/sys/role/getRoleList"));
        assertTrue(call(get("/swagger-ui/index.html")).contains("swagger-ui"));
    }
}
