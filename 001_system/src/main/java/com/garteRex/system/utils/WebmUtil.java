/*
 * Runs the system ffprobe and ffmpeg as child processes against the file given at construction:
 * isVideo asks ffprobe for video streams, and convert2Mp4 has ffmpeg write an H.264/AAC MP4 beside
 * it.
 */
package com.garteRex.system.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.apache.poi.util.IOUtils;

/**
 * WebM 转 MP4, 由系统的 ffmpeg 完成
 */
public class WebmUtil {

    private final File file;

    public WebmUtil(File file) {
        this.file = file;
    }

    /**
     * 文件中是否有视频流
     */
    public boolean isVideo() throws IOException {
        // csv=p=0 prints one bare codec_type per selected video stream, so the output contains
        // video when at least one exists.
        Process process = start("ffprobe", "-v", "error", "-select_streams", "v",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", file.getAbsolutePath());
        return read(process).contains("video");
    }

    /**
     * 转为同目录下的 MP4
     *
     * @return MP4 文件路径
     */
    public String convert2Mp4() throws IOException, InterruptedException {
        // Replaces the last extension, e.g. /data/clip.webm becomes /data/clip.mp4.
        String target = file.getAbsolutePath().replaceAll("\\.[^.]*$", "") + ".mp4";
        // -y lets ffmpeg overwrite an existing target instead of prompting.
        Process process = start("ffmpeg", "-y", "-loglevel", "error", "-i", file.getAbsolutePath(),
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", target);
        // Output is drained to the end before waitFor so a full pipe cannot stall the process; on
        // a nonzero exit this merged text becomes the exception message.
        String out = read(process);
        if (process.waitFor() != 0) {
            throw new IOException(out);
        }
        return target;
    }

    private static Process start(String... command) throws IOException {
        // Merges stderr into stdout so one stream carries all output.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    private static String read(Process process) throws IOException {
        return new String(IOUtils.toByteArray(process.getInputStream()), StandardCharsets.UTF_8);
    }
}
