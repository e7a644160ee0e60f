/*
 * Accepts an uploaded WebM file and copies it to a temp file. If WebmUtil sees a video, it
 * converts the file to MP4 and returns the output name with a display title. The temp copy is
 * deleted whether conversion succeeds or fails, and the MP4 is kept.
 */
package com.garteRex.system.controller;

import com.garteRex.common.core.web.domain.AjaxResult;
import com.garteRex.system.utils.WebmUtil;

import io.swagger.annotations.ApiOperation;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/sys/video/")
public class VideoControl {
    private static final Logger log = LoggerFactory.getLogger(VideoControl.class);
    @ApiOperation("转MP4")
    @PostMapping("/webmToMp4")
    public AjaxResult webmToMp4(MultipartFile multipartFile, HttpServletRequest request, HttpServletResponse response) {
        File file = null;
        try {
            file = transferToFile(multipartFile);
            WebmUtil webmUtil = new WebmUtil(file);
            Map<String, Object> map = new HashMap<>(16);
            String convert2Mp4 = null;
            // A non-video upload still returns success, with an empty map.
            if (webmUtil.isVideo()) {
                convert2Mp4 = webmUtil.convert2Mp4();
                // Only a trailing lowercase ".webm" is replaced, so "clip.webm" becomes
                // "clip.mp4".
                map.put("titleName", multipartFile.getOriginalFilename().replaceAll("\\.webm$",".mp4"));
                map.put("fileName", convert2Mp4);
            }
            return AjaxResult.success(map);
        } catch (Exception e) {
            e.printStackTrace();
            return AjaxResult.error();
        } finally {
            // 上传的临时文件转换后即删除, 转出的 MP4 留给调用方
            if (file != null) {
                file.delete();
            }
        }
    }

    public File transferToFile(MultipartFile multipartFile) {
        File file = null;
        try {
            String originalFilename = multipartFile.getOriginalFilename();
            assert originalFilename != null;
            String[] fileName = originalFilename.split("\\.");
            // "clip.webm" gives prefix "clipxxx" and suffix ".webm". The added "xxx" meets
            // createTempFile's three-character minimum for the prefix. A name with no dot fails
            // here and comes back as the IllegalStateException.
            file = File.createTempFile(fileName[0] + "xxx", "." + fileName[1]);
            multipartFile.transferTo(file);
        } catch (Exception e) {
            throw new IllegalStateException("文件转存失败", e);
        }
        return file;
    }
}
