/*
 * Tests the parent and child work types, the Excel templates and imports, and the scheduler job
 * list. Edit tests go through MockMvc and check rows in jj_work_type and jj_work_type_child.
 * Imports first fill a downloaded template with fill, then send it with upload as a real multipart
 * request to the running server. Ids and pids carry a unique() suffix, so LIKE and pid filters
 * only see rows made by the test.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.system.SystemTestBase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.springframework.core.io.ByteArrayResource;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * 作业类型(父级、子级)、Excel 模板与导入、调度任务列表
 */
class SysWorkTypeControllerTest extends SystemTestBase {

    /**
     * Returns a single COUNT value with args bound in order.
     */
    private int count(String sql, Object... args) {
        return jdbc.queryForObject(sql, Integer.class, args);
    }

    /** 经本机端口上传文件, 与浏览器一样走真实的多部分请求 */
    private JSONObject upload(String url, String fileName, byte[] content) {
        // The anonymous subclass supplies a filename, which a plain ByteArrayResource does not
        // have, so the part is sent as a file upload named fileName.
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("file", new ByteArrayResource(content) {
            @Override
            public String getFilename() {
                return fileName;
            }
        });
        // Posts through RestTemplate to the local port rather than through MockMvc, and parses the
        // reply as JSON.
        return JSON.parseObject(new RestTemplate().postForObject("http://localhost:18089" + url, form, String.class));
    }

    /** 在下载的模板上填写数据行 */
    private byte[] fill(String templateUrl, String[]... rows) throws Exception {
        // The template is fetched through MockMvc as raw xlsx bytes.
        byte[] template = mvc.perform(get(templateUrl)).andReturn().getResponse().getContentAsByteArray();
        try (Workbook workbook = new XSSFWorkbook(new ByteArrayInputStream(template))) {
            // getLastCellNum is the last cell index plus one, so the header must have exactly four
            // columns, matching the four values per row written below.
            assertEquals(4, workbook.getSheetAt(0).getRow(0).getLastCellNum());
            for (int r = 0; r < rows.length; r++) {
                // Data rows start at index 1, under the header, and every value is written as a
                // string cell.
                Row row = workbook.getSheetAt(0).createRow(r + 1);
                for (int c = 0; c < rows[r].length; c++) {
                    row.createCell(c).setCellValue(rows[r][c]);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            return out.toByteArray();
        }
    }

    @Test
    void parentTypesAreEditedAndDeletedByList() throws Exception {
        String id = "P" + unique();
        // type and code are optional: the second insert below sends only id and name.
        assertEquals("200", postJson("/sys/workWarn/insertData", "id", id, "type", "1", "name", "高处作业", "code", "GC").getString("code"));
        // Reusing an id is refused with the 主键已存在 message.
        assertEquals("主键已存在", postJson("/sys/workWarn/insertData", "id", id, "name", "重复").getString("msg"));
        postJson("/sys/workWarn/insertData", "id", id + "b", "name", "动火作业");
        // Name search counts only the second row.
        assertEquals(1, postJson("/sys/workWarn/getPageInfo", "page", "1", "limit", "10", "name", "动火作业").getIntValue("count"));
        assertEquals("200", postJson("/sys/workWarn/updateData", "id", id, "type", "2", "name", "高处作业改", "code", "GC").getString("code"));
        assertEquals("高处作业改", postJson("/sys/workWarn/getDataDetail", "keyId", id).getString("name"));
        // keyId takes a comma-separated list, so both rows are removed in one call; the LIKE below
        // covers id and id plus b.
        assertEquals("200", postJson("/sys/workWarn/deleteData", "keyId", id + "," + id + "b").getString("code"));
        assertEquals(0, count("SELECT COUNT(1) FROM jj_work_type WHERE id LIKE ?", id + "%"));
    }

    @Test
    void childTypesAreEditedAndDeletedByList() throws Exception {
        String pid = "C" + unique();
        // Child ids are generated by the server, so they are later read back through pid.
        postJson("/sys/workWarn/insertDataChild", "pid", pid, "name", "脚手架", "code", "JSJ", "value", "10");
        assertEquals("200", postJson("/sys/workWarn/insertDataChild", "pid", pid, "name", "焊接", "value", "20").getString("code"));
        JSONObject page = postJson("/sys/workWarn/getPageInfoChild", "page", "1", "limit", "1", "pid", pid);
        // Limit is 1 but count is 2: count reports the total for the pid.
        assertEquals(2, page.getIntValue("count"));
        String id = page.getJSONArray("data").getJSONObject(0).getString("id");
        assertEquals("200", postJson("/sys/workWarn/updateDataChild", "id", id, "pid", pid, "name", "脚手架改", "value", "11").getString("code"));
        assertEquals("11", postJson("/sys/workWarn/getDataDetailChild", "keyId", id).getString("value"));
        String ids = String.join(",", jdbc.queryForList("SELECT id FROM jj_work_type_child WHERE pid = ?", String.class, pid));
        assertEquals("200", postJson("/sys/workWarn/deleteDataChild", "keyId", ids).getString("code"));
        assertEquals(0, count("SELECT COUNT(1) FROM jj_work_type_child WHERE pid = ?", pid));
    }

    @Test
    void templatesAreFilledAndImported() throws Exception {
        String id = "I" + unique();
        // Parent rows are id, type, name and code, in the template's column order.
        byte[] parents = fill("/sys/workWarn/downLoadExcelModel", new String[] { id, "1", "起重作业", "QZ" }, new String[] { id + "b", "1", "有限空间", "YX" });
        // The parent import replies with a numeric status, 200 on success.
        assertEquals(200, upload("/sys/workWarn/importExcel", "parent.xlsx", parents).getIntValue("status"));
        assertEquals(2, count("SELECT COUNT(1) FROM jj_work_type WHERE id LIKE ?", id + "%"));

        // Child rows are pid, name, code and value, and this child hangs under the parent just
        // imported.
        byte[] children = fill("/sys/workWarn/downLoadExcelModelChild", new String[] { id, "吊装", "DZ", "5" });
        // The child import replies with a success flag rather than a status.
        assertEquals(true, upload("/sys/workWarn/importExcelChild", "child.xlsx", children).getBooleanValue("success"));
        assertEquals("吊装", jdbc.queryForObject("SELECT name FROM jj_work_type_child WHERE pid = ?", String.class, id));
    }

    @Test
    void wrongTemplateOrFileKindImportsNothing() throws Exception {
        String id = "W" + unique();
        byte[] threeColumns;
        // A sheet with only three header columns, unlike the four-column template, plus one data
        // row.
        try (Workbook workbook = new XSSFWorkbook()) {
            Row header = workbook.createSheet().createRow(0);
            for (int c = 0; c < 3; c++) {
                header.createCell(c).setCellValue("列" + c);
            }
            workbook.getSheetAt(0).createRow(1).createCell(0).setCellValue(id);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            workbook.write(out);
            threeColumns = out.toByteArray();
        }
        JSONObject refused = upload("/sys/workWarn/importExcel", "wrong.xlsx", threeColumns);
        // The mismatched sheet is refused with status 1000 and 服务异常.
        assertEquals(1000, refused.getIntValue("status"));
        assertEquals("服务异常", refused.getString("msg"));
        // A CSV file is refused the same way, and neither upload inserts the id.
        assertEquals(1000, upload("/sys/workWarn/importExcel", "types.csv", (id + ",1,a,b").getBytes()).getIntValue("status"));
        assertEquals(0, count("SELECT COUNT(1) FROM jj_work_type WHERE id = ?", id));
    }

    @Test
    void schedulerJobsArePaged() throws Exception {
        // A job group drawn from the clock keeps these two jobs apart from other rows in
        // xxl_job_info.
        int group = (int) (System.nanoTime() % 1000000);
        jdbc.update("INSERT INTO xxl_job_info (job_group, job_desc, trigger_status) VALUES (?, '球机状态', 1), (?, '日志备份', 0)", group, group);
        JSONObject all = JSON.parseObject(call(post("/sys/xxl/getJobInfoList"), "jobGroup", String.valueOf(group)));
        assertEquals(2, all.getIntValue("total"));
        // Page 2 of size 1 returns the second job while total still counts both.
        JSONObject page = JSON.parseObject(call(post("/sys/xxl/getJobInfoList"), "jobGroup", String.valueOf(group), "pageNum", "2", "pageSize", "1"));
        assertEquals(2, page.getIntValue("total"));
        assertEquals("日志备份", page.getJSONArray("rows").getJSONObject(0).getString("jobDesc"));
    }
}
