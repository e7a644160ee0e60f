/*
 * Drives the dictionary and infrastructure code endpoints through MockMvc, reading generated ids
 * back with SQL. The tree test adds a parent and a child, edits and reads the child, then shows
 * that deletion must go leaf first. The video test shows that saving one seeded entry writes its
 * code into Redis and that duplicate names or codes are refused. The code test pages, edits and
 * bulk-deletes entries.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSONObject;
import com.garteRex.common.redis.service.RedisService;
import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 数据字典与基建编码
 */
class SysDictControllerTest extends SystemTestBase {

    @Autowired
    private RedisService redisService;

    private String dictId(String code) {
        // Codes are unique per run, so exactly one row matches; queryForObject throws if none or
        // several do.
        return jdbc.queryForObject("SELECT id FROM sys_dict WHERE code = ?", String.class, code);
    }

    @Test
    void dictionaryTreeIsEditedAndDeletedLeafFirst() throws Exception {
        // A run-unique code keeps reruns from colliding with leftover rows.
        String code = "d" + unique();
        assertEquals("200", postJson("/sys/dict/addDict", "name", "字典" + code, "code", code).getString("code"));
        String parentId = dictId(code);
        // The child points at the parent through pId, which is why the parent id is read back
        // first.
        assertEquals("200", postJson("/sys/dict/addDict", "pId", parentId, "name", "子项", "code", code + "c").getString("code"));
        String childId = dictId(code + "c");

        assertEquals("200", postJson("/sys/dict/updateDict", "id", childId, "pId", parentId, "name", "子项改", "code", code + "c").getString("code"));
        assertEquals("子项改", postJson("/sys/dict/getDictDetail", "params", childId).getString("name"));
        assertTrue(call(post("/sys/dict/getPDict"), "params", parentId).contains("子项改"));
        // getDictList is a GET, and its JSON names the parent field parentId, not pId.
        assertTrue(call(get("/sys/dict/getDictList"), "name", "子项改").contains("\"parentId\":\"" + parentId + "\""));

        // A parent that still has children is refused with this message; deleting the child first
        // lets the parent go.
        assertEquals("请先删除子节点", postJson("/sys/dict/deleteDict", "params", parentId).getString("msg"));
        assertEquals("200", postJson("/sys/dict/deleteDict", "params", childId).getString("code"));
        assertEquals("200", postJson("/sys/dict/deleteDict", "params", parentId).getString("code"));
    }

    @Test
    void videoPlatformEntryIsWrittenToRedisAndDuplicatesAreRefused() throws Exception {
        // Saving seeded entry 3 under parent 1 with code ty makes the service set the config key
        // in the video Redis group to ty.
        assertEquals("200", postJson("/sys/dict/updateDict", "id", "3", "pId", "1", "name", "天翼平台", "code", "ty").getString("code"));
        assertEquals("ty", redisService.get("video", "config"));
        // 全星平台 and qx are expected to exist already under parent 1, so reusing either one is
        // refused with its own message.
        assertEquals("字典名称已存在", postJson("/sys/dict/addDict", "pId", "1", "name", "全星平台", "code", unique()).getString("msg"));
        assertEquals("字典编码已存在", postJson("/sys/dict/addDict", "pId", "1", "name", unique(), "code", "qx").getString("msg"));
    }

    @Test
    void infrastructureCodesArePagedEditedAndDeletedByList() throws Exception {
        String name = "编码" + unique();
        // All three rows share one run-unique name, so the name filter below sees only this test's
        // rows.
        for (int i = 0; i < 3; i++) {
            assertEquals("200", postJson("/sys/dict/addCode", "name", name, "code", "JJ" + i).getString("code"));
        }
        // Page 1 with limit 2 over 3 rows: count reports all 3 while data holds 2.
        JSONObject page = postJson("/sys/dict/getJjCodeList", "page", "1", "limit", "2", "name", name);
        assertEquals(3, page.getIntValue("count"));
        assertEquals(2, page.getJSONArray("data").size());

        String id = page.getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals("200", postJson("/sys/dict/updateCode", "id", id, "name", name, "code", "JJX").getString("code"));
        assertEquals("JJX", postJson("/sys/dict/getCodeDetails", "params", id).getString("code"));

        // deleteCode takes ids joined by @, e.g. a@b@c for three rows.
        String ids = String.join("@", jdbc.queryForList("SELECT id FROM jj_code WHERE name = ?", String.class, name));
        assertEquals("200", postJson("/sys/dict/deleteCode", "params", ids).getString("code"));
        // A zero count confirms every listed id was deleted.
        assertEquals(0, jdbc.queryForObject("SELECT COUNT(1) FROM jj_code WHERE name = ?", Integer.class, name));
    }
}
