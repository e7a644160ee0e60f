/*
 * Tests the video configuration endpoints through the HTTP helpers from SystemTestBase, checking
 * both the sys_video_config rows and the fields stored under the "video" key in Redis. newConfig
 * inserts a configuration and reads back its id, and status reads one row's status column. The
 * first test enables two type "2" configurations in turn. Enabling the second sets the first to
 * status "2" and moves its fields into Redis. The second test checks that enabling a type "1"
 * configuration fills the web-side Redis fields.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 视频配置: 开启时关闭同类型其他配置, 并写入缓存
 */
class VideoConfigControllerTest extends SystemTestBase {

    @Autowired
    private RedisService redisService;

    private String newConfig(String type, String ip) throws Exception {
        assertEquals("200", postJson("/videoConfig/insertVideoConfig", "videoType", type, "videoIp", ip, "videoPort", "9000",
                "videoUser", "admin", "videoPassword", "pwd", "videoUrl", "http://" + ip, "epid", "system", "bfix", "1",
                "q2httpUrl", "http://" + ip + "/q2", "websocketUrl", "ws://" + ip).getString("code"));
        // The lookup is by IP, so each call needs an IP unique to it; callers add unique() to the
        // IP, otherwise MAX could pick another test's row.
        return jdbc.queryForObject("SELECT MAX(id) FROM sys_video_config WHERE video_ip = ?", String.class, ip);
    }

    private String status(String id) {
        return jdbc.queryForObject("SELECT status FROM sys_video_config WHERE id = ?", String.class, id);
    }

    @Test
    void enablingAPlatformConfigClosesTheOtherAndFillsRedis() throws Exception {
        String first = newConfig("2", "platform-a-" + unique());
        String second = newConfig("2", "platform-" + unique());
        // Overwrites the second config's IP with the fixed "platform-b" and password "p", so the
        // later Redis checks see updated values rather than the inserted ones.
        assertEquals("200", postJson("/videoConfig/updateVideoConfig", "id", second, "videoType", "2",
                "videoIp", "platform-b", "videoUrl", "http://platform-b", "videoUser", "u", "videoPassword", "p").getString("code"));
        assertEquals("platform-b", postJson("/videoConfig/getVideoConfigById", "id", second).getString("videoIp"));
        assertTrue(postJson("/videoConfig/getVideoConfigPageList", "page", "1", "limit", "100").getIntValue("count") >= 2);

        assertEquals("200", postJson("/videoConfig/updateVideoConfigStatus", "id", first, "status", "1").getString("code"));
        assertEquals("http://" + postJson("/videoConfig/getVideoConfigById", "id", first).getString("videoIp"), redisService.get("video", "url"));
        assertEquals("200", postJson("/videoConfig/updateVideoConfigStatus", "id", second, "status", "1").getString("code"));
        // Enabling another configuration of the same type leaves the previously enabled one at
        // status "2".
        assertEquals("2", status(first));
        assertEquals("platform-b", redisService.get("video", "ip"));
        assertEquals("p", redisService.get("video", "pwd"));

        // Asking to close the configuration that is currently enabled is answered with code "201",
        // and the row keeps status "1".
        assertEquals("201", postJson("/videoConfig/updateVideoConfigStatus", "id", second, "status", "2").getString("code"));
        assertEquals("1", status(second));
    }

    @Test
    void enablingAWebConfigFillsTheWebKeys() throws Exception {
        String ip = "web-" + unique();
        // A type "1" configuration fills webIp and webWsUrl, where type "2" filled ip, url and
        // pwd.
        assertEquals("200", postJson("/videoConfig/updateVideoConfigStatus", "id", newConfig("1", ip), "status", "1").getString("code"));
        assertEquals(ip, redisService.get("video", "webIp"));
        assertEquals("ws://" + ip, redisService.get("video", "webWsUrl"));
    }
}
