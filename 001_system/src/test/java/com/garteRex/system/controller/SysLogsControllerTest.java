/*
 * Drives the log endpoints end to end and checks each answer against counts read straight from
 * sys_log_info, sys_operation_log and sys_log_content through the shared jdbc template. Rows are
 * seeded with addLog or SQL, an endpoint is called through the base-class helpers, and the JSON or
 * text reply is compared with fresh COUNT queries. Tables are shared, so assertions either filter
 * on a title built with unique() or compare against a count taken just before the call. Log types
 * 0, 1 and 2 are served by the system, business and error lists and backups.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.system.SystemTestBase;

import org.junit.jupiter.api.Test;
import org.springframework.http.MediaType;

/**
 * 日志写入(含注解日志)、查询、统计、容量告警、备份与表导出
 */
class SysLogsControllerTest extends SystemTestBase {

    /**
     * Returns a single COUNT value; args bind to the ? placeholders in order, and COUNT never
     * yields null, so unboxing is fine.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /**
     * Only title, time, type and result are set; every other column takes its table default.
     */
    private void addLog(String title, String time, int logType, String result) {
        jdbc.update("INSERT INTO sys_log_info (title, oper_time, log_type, oper_result) VALUES (?, ?, ?, ?)",
                title, time, logType, result);
    }

    /**
     * Sends the object as a JSON request body, for endpoints that bind a JSON object rather than
     * form parameters.
     */
    private String postBody(String url, JSONObject body) throws Exception {
        return call(post(url).contentType(MediaType.APPLICATION_JSON).content(body.toJSONString()));
    }

    @Test
    void logsAreWrittenDirectlyAndByTheAnnotations() throws Exception {
        String title = "日志" + unique();
        // Both direct writes land in sys_operation_log, so the same title must count exactly 2
        // there.
        postBody("/sys/logs/saveLogs", JSONObject.of("title", title, "grade", "系统查询"));
        postBody("/sys/logs/saveLogininfor", JSONObject.of("title", title, "operName", "admin"));
        assertEquals(2, count("SELECT COUNT(1) FROM sys_operation_log WHERE title = ?", title));
        // addSaveSysLog writes to sys_log_info instead and keeps the given logType.
        postBody("/sys/logs/addSaveSysLog", JSONObject.of("title", title, "logType", 1, "operTime", "2024-01-01 08:00:00"));
        assertEquals(1, count("SELECT COUNT(1) FROM sys_log_info WHERE title = ? AND log_type = '1'", title));

        // addLogs gets only a page URL and a user; the reply row must be type 2, result 0, with
        // title and module taken from the menu behind that URL.
        String user = "越权" + unique();
        call(post("/sys/logs/addLogs"), "operUrl", "/page/sys/user.html", "operUser", user);
        assertEquals(1, count("SELECT COUNT(1) FROM sys_log_info WHERE oper_user = ? AND log_type = '2'"
                + " AND title = '用户管理' AND oper_model = '系统管理' AND oper_result = '0'", user));

        // The role list call must add exactly one sys_log_info row; other tests call the same
        // endpoint, so only the increase is checked.
        String sysLogs = "SELECT COUNT(1) FROM sys_log_info WHERE oper_url = '/sys/role/getRoleList' AND title = '角色管理'";
        int before = count(sysLogs);
        call(post("/sys/role/getRoleList"), "page", "1", "limit", "1");
        assertEquals(before + 1, count(sysLogs));
        // This endpoint logs into sys_operation_log with grade 系统查询 rather than into sys_log_info.
        String operLogs = "SELECT COUNT(1) FROM sys_operation_log WHERE oper_url = '/videoConfig/getVideoConfigPageList' AND grade = '系统查询'";
        before = count(operLogs);
        call(post("/videoConfig/getVideoConfigPageList"), "page", "1", "limit", "1");
        assertEquals(before + 1, count(operLogs));
    }

    @Test
    void eachListShowsItsTypeSortedWhenAsked() throws Exception {
        String title = "排序" + unique();
        // Two rows per type, one in 2001 and one in 2002, so every list has an old and a newer row
        // to order.
        for (int type = 0; type < 3; type++) {
            addLog(title, "2001-01-01 00:00:00", type, "1");
            addLog(title, "2002-01-01 00:00:00", type, "1");
        }
        String[] urls = { "/sys/logs/getByPage", "/sys/logs/getBusinessByPage", "/sys/logs/getErrLogs" };
        for (int type = 0; type < 3; type++) {
            int total = count("SELECT COUNT(1) FROM sys_log_info WHERE log_type = ?", type);
            JSONObject page = postJson(urls[type], "page", "1", "limit", "1000");
            // The reported count is the total of that type, not the page size.
            assertEquals(total, page.getIntValue("count"));
            JSONArray rows = page.getJSONArray("data");
            for (int i = 0; i < rows.size(); i++) {
                assertEquals(type, rows.getJSONObject(i).getIntValue("logType"));
            }
            // With no sort given the newest rows come first, so the first row cannot be from 2001
            // while a 2002 row of the same type exists.
            assertFalse(rows.getJSONObject(0).getString("operTime").startsWith("2001"));
            // Ascending by operTime with limit 1 returns the earliest row; any row sharing that
            // earliest time gives the same string.
            JSONObject oldest = postJson(urls[type], "page", "1", "limit", "1", "sortName", "operTime", "sortType", "asc")
                    .getJSONArray("data").getJSONObject(0);
            assertEquals("2001-01-01 00:00:00", oldest.getString("operTime"));
        }
    }

    @Test
    void statisticsCountByTypeAndByGrade() throws Exception {
        addLog("统计" + unique(), "2024-01-01 08:00:00", 1, "0");
        // totalNum counts every row, totalFail counts rows whose oper_result is '0'.
        int total = count("SELECT COUNT(1) FROM sys_log_info");
        int failed = count("SELECT COUNT(1) FROM sys_log_info WHERE oper_result = '0'");
        // Kept as a string because contains compares whole JSON objects and the endpoint returns
        // the value as text.
        String business = String.valueOf(count("SELECT COUNT(1) FROM sys_log_info WHERE log_type = '1'"));
        JSONObject byType = JSON.parseObject(call(get("/sys/logs/statistics"), "keyword", "logType")).getJSONObject("data");
        assertEquals(total, byType.getIntValue("totalNum"));
        assertEquals(failed, byType.getIntValue("totalFail"));
        assertTrue(byType.getJSONArray("statistics").contains(JSONObject.of("name", "业务日志", "value", business)));

        // Guarantees at least one row with err_grade 高 for the grade statistics.
        jdbc.update("INSERT INTO sys_log_info (title, log_type, err_grade, oper_result, oper_time) VALUES ('等级', '2', '高', '0', NOW())");
        int graded = count("SELECT COUNT(1) FROM sys_log_info WHERE err_grade IS NOT NULL");
        String high = String.valueOf(count("SELECT COUNT(1) FROM sys_log_info WHERE err_grade = '高'"));
        JSONObject byGrade = JSON.parseObject(call(get("/sys/logs/statistics"), "keyword", "grade")).getJSONObject("data");
        // By grade, totalNum counts only rows that have an err_grade.
        assertEquals(graded, byGrade.getIntValue("totalNum"));
        // The test expects 高 to be the first entry of the grade statistics.
        assertEquals(high, byGrade.getJSONArray("statistics").getJSONObject(0).getString("value"));
    }

    @Test
    void capacityWarnsAtNinetyPercent() throws Exception {
        // updateContent takes the capacity as a path segment; getLogContent must read it back
        // unchanged.
        call(get("/sys/logs/updateContent/123"));
        assertEquals(123, JSON.parseObject(call(get("/sys/logs/getLogContent"))).getJSONObject("data").getIntValue("contentSize"));

        addLog("容量" + unique(), "2024-01-01 08:00:00", 2, "0");
        int logs = count("SELECT COUNT(1) FROM sys_log_info");
        String warnings = "SELECT COUNT(1) FROM sys_operation_log WHERE grade = '告警日志'";
        int before = count(warnings);
        // Integer division puts the capacity just above the row count: with 100 rows it becomes
        // 111, and 100/111 ≈ 0.901 reaches the 0.9 threshold, so exactly one warning row is
        // written.
        jdbc.update("UPDATE sys_log_content SET content_size = ?", logs * 10 / 9);
        assertTrue(JSON.parseObject(call(get("/sys/logs/colLogContent"))).getJSONObject("data").getDoubleValue("useRate") >= 0.9);
        assertEquals(before + 1, count(warnings));
        // Two more slots drop the rate below 0.9: 100 rows over 113 is ≈ 0.885, so no further
        // warning is written.
        jdbc.update("UPDATE sys_log_content SET content_size = ?", logs * 10 / 9 + 2);
        assertTrue(JSON.parseObject(call(get("/sys/logs/colLogContent"))).getJSONObject("data").getDoubleValue("useRate") < 0.9);
        assertEquals(before + 1, count(warnings));
        // A large capacity keeps the use rate far below 0.9 once the test ends.
        jdbc.update("UPDATE sys_log_content SET content_size = 100000");

        JSONObject warn = postJson("/sys/logs/logWarn").getJSONObject("data");
        assertEquals("1", warn.getString("logWarn"));
        assertEquals("0", warn.getString("warnType"));
    }

    @Test
    void backupsHoldTheirTypeAndTablesExportAsSql() throws Exception {
        String title = "备份" + unique();
        addLog(title + "系统", "2024-01-01 08:00:00", 0, "1");
        addLog(title + "异常", "2024-01-01 08:00:00", 2, "0");
        // The system backup holds type 0 rows only, so the error row of the same title must be
        // absent.
        String system = call(get("/sys/logs/downloadSystemLogs"));
        assertTrue(system.contains(title + "系统"));
        assertFalse(system.contains(title + "异常"));
        assertTrue(call(get("/sys/logs/downloadErrLogs")).contains(title + "异常"));
        // title is a prefix of both seeded rows, so this checks that neither appears in the
        // business backup.
        assertFalse(call(get("/sys/logs/downloadYwLogs")).contains(title));

        // The export is SQL text: a DROP, a CREATE TABLE and one INSERT per row.
        String sql = call(get("/sys/table/exportTable"), "tableName", "sys_log_info");
        assertTrue(sql.contains("DROP TABLE IF EXISTS `sys_log_info`") && sql.contains("CREATE TABLE") && sql.contains(title + "异常"));
        // param names the date column; a range in 2000 matches no seeded row, so no INSERT is
        // emitted.
        assertFalse(call(get("/sys/table/exportTable"), "tableName", "sys_log_info", "startTime", "2000-01-01",
                "endTime", "2000-01-02", "param", "oper_time").contains("INSERT INTO"));
        // A table name holding path characters yields an empty body.
        assertEquals("", call(get("/sys/table/exportTable"), "tableName", "../sys_log_info"));
        // params adds a raw column condition on top of the date range, leaving only type 2 rows.
        String errors = call(get("/sys/table/exportTable"), "tableName", "sys_log_info", "startTime", "2000-01-01",
                "endTime", "2100-01-01", "param", "oper_time", "params", "log_type=2");
        assertTrue(errors.contains(title + "异常") && !errors.contains(title + "系统"));

        // A title ending in a single quote and a backslash checks that the exported INSERT escapes
        // both.
        String quoted = "引号" + unique() + "'\\";
        addLog(quoted, "2024-01-01 08:00:00", 1, "1");
        // Takes the first export line containing the title's first ten characters; get() throws if
        // no such line exists.
        String insert = call(get("/sys/table/exportTable"), "tableName", "sys_log_info").lines()
                .filter(line -> line.contains(quoted.substring(0, 10))).findFirst().get();
        jdbc.update("DELETE FROM sys_log_info WHERE title = ?", quoted);
        // Re-running the exported statement must restore exactly one row with the identical title,
        // proving the escaping round-trips.
        jdbc.execute(insert);
        assertEquals(1, count("SELECT COUNT(1) FROM sys_log_info WHERE title = ?", quoted));
    }
}
