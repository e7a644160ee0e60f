/*
 * Runs AiMain.main with standard input and error swapped for in-memory streams and checks what it
 * wrote to standard error.
 */
package com.garteRex.system.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

import org.junit.jupiter.api.Test;

/**
 * 控制台程序: 逐词替换后回显, 输入结束时停止
 */
class AiMainTest {

    @Test
    void echoesEachWordWithItsReplacements() throws Exception {
        // The originals are kept so finally can restore them; otherwise later tests would read and
        // write the fake streams.
        InputStream in = System.in;
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("你会吗? 您会吗？ 好\n".getBytes(StandardCharsets.UTF_8)));
            System.setErr(new PrintStream(out, true, "UTF-8"));
            // Reaching the end of input ends main with NoSuchElementException, which the test
            // expects.
            assertThrows(NoSuchElementException.class, () -> AiMain.main(new String[0]));
        } finally {
            System.setIn(in);
            System.setErr(err);
        }
        // Carriage returns are stripped so the comparison holds whatever line separator the
        // platform uses; both question forms, with ASCII or full-width question mark, give the
        // same reply.
        assertEquals("我会!\n我会!\n好\n", out.toString("UTF-8").replace("\r", ""));
    }
}
