/*
 * Helpers shared by the Robolectric tests. startChannelApi runs stubs/channelapi/ChannelApi.java
 * as a separate java process, once per test JVM, and records its address and output lines.
 * idleUntil polls a condition while running the main looper, so callbacks posted from background
 * threads get delivered.
 */
package com.fenbelio.turkey;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Runs the channel API from stubs/ as README starts it, on a free port, and keeps the requests it
 * logs.
 */
final class TestSupport {

    /**
     * Every output line after the first; the API prints one per request, giving its method, URI
     * and User-Agent.
     */
    static final List<String> apiLog = new CopyOnWriteArrayList<>();
    static String apiAddress;

    static synchronized void startChannelApi() throws IOException {
        // Runs once per JVM; later calls reuse the same process and address.
        if (apiAddress != null) {
            return;
        }
        // Port 0 lets the system choose a free port, and stderr is merged into the log. The
        // relative path means the tests must run from the project root.
        final Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/channelapi/ChannelApi.java", "0").redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        BufferedReader out = new BufferedReader(
                new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String started = out.readLine();
        apiAddress = "http://localhost:" + started.substring(started.lastIndexOf(' ') + 1);
        new Thread(() -> out.lines().forEach(apiLog::add)).start();
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 1000 rounds of 10 ms give the ten-second limit; idle() runs only the tasks already due
        // on the main looper.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
