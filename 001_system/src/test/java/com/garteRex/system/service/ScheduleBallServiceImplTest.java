/*
 * Runs the scheduled device-state methods of ScheduleBallServiceImpl against a stub video platform
 * on localhost:18090 and checks the state column of sys_device. The stub counts requests per path
 * at /calls, which lets the batch test count round trips. Before each test, resetDevices deletes
 * rows added by earlier tests, sets qx-003 and ty-002 to "1" and every other device to "0", and
 * clears the stub's counters. Platform-side tests need enablePlatform first, and the ty task reads
 * the Redis key "video:config".
 */
package com.garteRex.system.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alibaba.fastjson2.JSON;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.SystemTestBase;
import com.garteRex.system.service.impl.ScheduleBallServiceImpl;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.client.RestTemplate;

/**
 * 球机状态定时任务, 对着 stubs/video_platform.py(端口 18090, 设备见 stubs/data/devices.json)
 */
class ScheduleBallServiceImplTest extends SystemTestBase {

    private static final String PLATFORM = "http://localhost:18090";

    @Autowired
    private ScheduleBallServiceImpl service;

    @Autowired
    private RedisService redisService;

    private String state(String column, String code) {
        // MIN collapses several rows sharing a code into one value; with no matching row the
        // result is null.
        return jdbc.queryForObject("SELECT MIN(state) FROM sys_device WHERE " + column + " = ?", String.class, code);
    }

    private int calls(String path) {
        // getIntValue yields 0 for a path the stub never counted.
        return JSON.parseObject(new RestTemplate().getForObject(PLATFORM + "/calls", String.class)).getIntValue(path);
    }

    /** 开启一条指向平台替身的二类视频配置 */
    private void enablePlatform(String password) throws Exception {
        postJson("/videoConfig/insertVideoConfig", "videoType", "2", "videoUrl", PLATFORM + "/qx",
                "videoUser", "admin", "videoPassword", password, "epid", "system");
        // The insert's answer is not checked; the newest id in the whole table is taken as the row
        // just inserted.
        String id = jdbc.queryForObject("SELECT MAX(id) FROM sys_video_config", String.class);
        assertEquals("200", postJson("/videoConfig/updateVideoConfigStatus", "id", id, "status", "1").getString("code"));
    }

    @BeforeEach
    void resetDevices() {
        // Removes the rows added by the batch and unknown-device tests so counts and states start
        // from the seeded devices.
        jdbc.update("DELETE FROM sys_device WHERE pu_id LIKE 'batch-%' OR t_code LIKE 'batch-%' OR pu_id = 'qx-404'");
        jdbc.update("UPDATE sys_device SET state = IF(pu_id = 'qx-003' OR t_code = 'ty-002', '1', '0')");
        new RestTemplate().getForObject(PLATFORM + "/calls/reset", String.class);
    }

    @Test
    void qxStatesAreWrittenAndUnknownDevicesKeepTheirs() throws Exception {
        // qx-404 stands for a device the platform does not report; it must keep its "1".
        jdbc.update("INSERT INTO sys_device (device_type, pu_id, state) VALUES ('2', 'qx-404', '1')");
        enablePlatform("qx_pass");
        service.QxUpdateDeviceState();
        assertEquals("1", state("pu_id", "qx-001"));
        assertEquals("1", state("pu_id", "qx-002"));
        assertEquals("0", state("pu_id", "qx-003"));
        assertEquals("1", state("pu_id", "qx-404"));

        jdbc.update("UPDATE sys_device SET state = '1' WHERE pu_id = 'qx-003'");
        // QxDeviceState also writes platform states: qx-003, forced back to "1" above, returns to
        // "0".
        service.QxDeviceState();
        assertEquals("0", state("pu_id", "qx-003"));
    }

    @Test
    void wrongPlatformPasswordChangesNothing() throws Exception {
        enablePlatform("wrong");
        service.QxUpdateDeviceState();
        assertEquals("0", state("pu_id", "qx-001"));
        assertEquals("1", state("pu_id", "qx-003"));
        // With a rejected login the task never reaches the status endpoint, so no device state
        // moves.
        assertEquals(0, calls("/qx/ballStatus"));
    }

    @Test
    void tyRunsOnlyWhenTheConfigIsTy() throws Exception {
        // TyDeviceState does nothing unless "video:config" holds "ty", so ty-001 stays "0" on the
        // first call.
        redisService.set("video:config", "qx");
        service.TyDeviceState();
        assertEquals("0", state("t_code", "ty-001"));
        redisService.set("video:config", "ty");
        service.TyDeviceState();
        assertEquals("1", state("t_code", "ty-001"));
        assertEquals("0", state("t_code", "ty-002"));
    }

    @Test
    void devicesAreAskedInBatchesOfFiftyAndForty() throws Exception {
        for (int i = 0; i < 120; i++) {
            // Each pass adds one type "2" device with a pu_id and one type "1" device with a
            // t_code, 120 of each.
            jdbc.update("INSERT INTO sys_device (device_type, pu_id, t_code) VALUES ('2', ?, NULL), ('1', NULL, ?)", "batch-" + i, "batch-" + i);
        }
        int qxDevices = jdbc.queryForObject("SELECT COUNT(1) FROM sys_device WHERE device_type IN ('2', 'to-2') AND pu_id IS NOT NULL", Integer.class);
        int tyDevices = jdbc.queryForObject("SELECT COUNT(1) FROM sys_device WHERE device_type = '1' AND t_code IS NOT NULL", Integer.class);
        enablePlatform("qx_pass");
        redisService.set("video:config", "ty");
        service.QxUpdateDeviceState();
        service.TyDeviceState();
        // Qx devices are asked in batches of 50, rounded up: for 123 devices, (123 + 49) / 50 = 3
        // calls.
        assertEquals((qxDevices + 49) / 50, calls("/qx/ballStatus"));
        // Ty calls are expected to be the count divided by 40 plus one: 122 devices give 3 + 1 =
        // 4, and exactly 120 also give 4.
        assertEquals(tyDevices / 40 + 1, calls("/ty/deviceList"));
    }
}
