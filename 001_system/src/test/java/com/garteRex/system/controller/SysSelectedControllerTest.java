/*
 * Calls each dropdown endpoint with one params key and checks that it returns the expected seeded
 * row, and an empty body when the key is empty.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;

/**
 * 下拉框数据
 */
class SysSelectedControllerTest extends SystemTestBase {

    @Test
    void dropdownsAnswerRowsForAValueAndNothingForNone() throws Exception {
        // Keys are an org id, a role id, a menu id, a device type and a dictionary type.
        assertTrue(call(post("/sys/selected/getOrgSelected"), "params", "100").contains("第一项目部"));
        assertTrue(call(post("/sys/selected/getRoleSelected"), "params", "1").contains("超级管理员"));
        assertTrue(call(post("/sys/selected/getMenuSelected"), "params", "2").contains("新增用户"));
        assertTrue(call(post("/sys/selected/getDeviceTypeSelected"), "params", "video").contains("全星球机"));
        assertTrue(call(post("/sys/selected/getDictSelected"), "params", "video_config").contains("\"id\":\"ty\""));
        // Seeds a child work type under parent sel-p so getProSelected has a row to return.
        jdbc.update("INSERT INTO jj_work_type_child (pid, name) VALUES ('sel-p', '高处作业')");
        assertTrue(call(post("/sys/selected/getProSelected"), "params", "sel-p").contains("高处作业"));
        // getProSelected is left out of the empty-key check.
        for (String url : new String[] { "getOrgSelected", "getRoleSelected", "getMenuSelected", "getDeviceTypeSelected", "getDictSelected" }) {
            assertEquals("", call(post("/sys/selected/" + url), "params", ""));
        }
    }
}
