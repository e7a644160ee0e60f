/*
 * Streams a file from disk into an HTTP response as a download attachment.
 */
package com.garteRex.system.utils;

import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.servlet.http.HttpServletResponse;

import org.apache.poi.util.IOUtils;

/**
 * 文件下载
 */
public class WordUtils {

    /**
     * 把文件作为附件写入响应
     *
     * @param path     文件路径
     * @param fileName 下载文件名
     */
    public static void fileDown(String path, String fileName, HttpServletResponse response) throws Exception {
        // try-with-resources closes the file stream; a missing path throws before any header is
        // set.
        try (InputStream inputStream = Files.newInputStream(Paths.get(path))) {
            // URLEncoder turns spaces into + and non-ASCII characters into percent escapes; the
            // same text fills both the plain filename and the filename* form.
            String customFileName = URLEncoder.encode(fileName, StandardCharsets.UTF_8.toString());
            response.setContentType("application/octet-stream");
            response.setCharacterEncoding("utf-8");
            response.setHeader("Content-Disposition",
                    "attachment; filename=\"" + customFileName + "\"; filename*=utf-8''" + customFileName);
            IOUtils.copy(inputStream, response.getOutputStream());
            // flushBuffer commits the headers and copied bytes to the client.
            response.flushBuffer();
        }
    }
}
