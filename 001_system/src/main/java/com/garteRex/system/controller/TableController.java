/*
 * Exports a table as a SQL file and sends it back as a download. The handler checks the table name
 * first, then calls ExportSqlServiceImpl.export, which returns a timestamp string. It joins
 * sql.filePath, the table name and that timestamp to locate the .sql file and passes it to
 * WordUtils.fileDown.
 */
package com.garteRex.system.controller;

import com.garteRex.system.domain.vo.TableParams;
import com.garteRex.system.service.SysRoleService;
import com.garteRex.system.service.impl.ExportSqlServiceImpl;
import com.garteRex.system.utils.WordUtils;

import java.nio.file.Path;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.Async;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys/table/")
public class TableController {
    private static final Logger log = LoggerFactory.getLogger(TableController.class);
    @Value("${sql.filePath}")
    public String filePath;
    @Autowired
    public ExportSqlServiceImpl exportSqlService;
    @Autowired
    public SysRoleService service;

    @GetMapping("exportTable")
    @Async
    public void exportTable(TableParams table, HttpServletRequest request, HttpServletResponse response) {
        try {
            // The name is checked with its trailing "_": "users" gives "users_" and passes, but
            // "../users" has two path elements and returns with no download.
            if (!isSingleFileName(table.getTableName() + "_")) {
                log.warn("invalid table name for export: {}", table.getTableName());
                return;
            }
            String dateTimeNow = exportSqlService.export(table);
            // filePath is joined by plain concatenation, so it must end with a separator.
            String path = filePath + table.getTableName() + "_" + dateTimeNow;
            WordUtils.fileDown(path + ".sql", table.getTableName() + "_" + dateTimeNow + ".sql", response);
        } catch (Exception e) {
            log.error(e.toString(), e);
            // Any failure, including an InvalidPathException from Paths.get, ends with status 500.
            response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
        }
    }

    /**
     * True only for a relative path of exactly one name element, meaning no root and no
     * separators.
     */
    private static boolean isSingleFileName(String name) {
        Path p = Paths.get(name);
        return p.getRoot() == null && p.getNameCount() == 1;
    }
}
