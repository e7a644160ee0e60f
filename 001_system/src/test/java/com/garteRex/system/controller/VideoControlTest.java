/*
 * Uploads a WebM clip to /sys/video/webmToMp4 and checks the names it returns and the file it
 * produces. The ffmpeg and ffprobe binaries on the PATH are used both to make a real one-second
 * clip and to inspect the converted result. run starts a process, reads all of its output, waits
 * for it and fails the test on a non-zero exit.
 */
package com.garteRex.system.controller;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.garteRex.system.SystemTestBase;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;
import org.springframework.mock.web.MockMultipartFile;

/**
 * WebM 转 MP4(ffmpeg)
 */
class VideoControlTest extends SystemTestBase {

    private JSONObject convert(String name, byte[] content) throws Exception {
        // The part name "multipartFile" has to match the request parameter the endpoint reads.
        return JSON.parseObject(call(multipart("/sys/video/webmToMp4").file(new MockMultipartFile("multipartFile", name, "video/webm", content))));
    }

    private static String run(String... command) throws Exception {
        // Merging stderr into stdout lets one read drain all output, and reading before waitFor
        // keeps a full pipe from blocking the child process.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.waitFor(), out);
        return out;
    }

    @Test
    void webmBecomesAPlayableMp4() throws Exception {
        File webm = File.createTempFile("clip", ".webm");
        // A generated 1-second, 160x120, 10 fps test pattern encoded with libvpx gives a small but
        // valid WebM.
        run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=10",
                "-c:v", "libvpx", webm.getAbsolutePath());
        String name = "clip" + unique();
        JSONObject data = convert(name + ".webm", Files.readAllBytes(webm.toPath())).getJSONObject("data");
        assertEquals(name + ".mp4", data.getString("titleName"));
        // No temp file starting with the unique name and ending in .webm may remain, so the
        // uploaded copy must be removed after conversion.
        String[] uploads = new File(System.getProperty("java.io.tmpdir")).list((dir, file) -> file.startsWith(name) && file.endsWith(".webm"));
        assertEquals(0, uploads.length);
        // fileName is a path this process can read, and ffprobe's codec list for it must include
        // h264.
        assertTrue(run("ffprobe", "-v", "error", "-show_entries", "stream=codec_name", "-of", "csv=p=0",
                data.getString("fileName")).contains("h264"));
    }

    @Test
    void aFileThatIsNoVideoGetsNoNames() throws Exception {
        JSONObject answer = convert("notes.webm", "not a video".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, answer.getIntValue("code"));
        // Input that is not a video still gets code 200, but the data object is empty.
        assertEquals(new JSONObject(), answer.getJSONObject("data"));
    }
}
