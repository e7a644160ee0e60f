/*
 * Shared base for integration tests: subclasses get MockMvc for in-process controller calls and
 * JdbcTemplate for direct setup and checks. call adds alternating name and value arguments as form
 * parameters and returns the body text, postJson parses that text as JSON, and withoutTable
 * renames a table around a block so the block's calls fail.
 */
package com.garteRex.system;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * 在本机 MariaDB、Redis 上启动服务(端口 18089, Feign 自调用也指向它), 经 MockMvc 调用控制器;
 * 负载均衡不缓存服务实例, 测试可以临时把某个服务指向无人监听的端口
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = { "server.port=18089", "spring.cloud.loadbalancer.cache.enabled=false" })
@AutoConfigureMockMvc
public abstract class SystemTestBase {

    @Autowired
    protected MockMvc mvc;

    @Autowired
    protected JdbcTemplate jdbc;

    /** 本次运行唯一的后缀, 让测试数据互不冲突 */
    protected static String unique() {
        // Eight hex characters from a random UUID, such as 3f2a9c1e; collisions are unlikely
        // rather than impossible.
        return UUID.randomUUID().toString().substring(0, 8);
    }

    /** 以表单参数 name, value, ... 调用接口, 返回响应文本 */
    protected String call(MockHttpServletRequestBuilder request, String... params) throws Exception {
        // Arguments go in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException on
        // the last name.
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        // Decodes the body as UTF-8 explicitly so Chinese messages compare correctly.
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** 表暂时改名, 让其间的调用遇到数据库错误 */
    protected void withoutTable(String table, Executable calls) throws Throwable {
        jdbc.execute("RENAME TABLE " + table + " TO " + table + "_gone");
        // finally restores the name even when the calls throw, so a failing test does not leave
        // the table missing for later tests.
        try {
            calls.execute();
        } finally {
            jdbc.execute("RENAME TABLE " + table + "_gone TO " + table);
        }
    }

    /** POST 表单, 把响应读作 JSON 对象 */
    protected JSONObject postJson(String url, String... params) throws Exception {
        return JSON.parseObject(call(MockMvcRequestBuilders.post(url), params));
    }
}
