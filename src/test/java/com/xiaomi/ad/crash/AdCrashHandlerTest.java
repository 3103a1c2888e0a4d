/*
 * Checks AdCrashHandler. A crash counts as tracked when a "TrackerImpl" log entry carries that
 * exact throwable. Every case expects the crash passed on exactly once to the next handler: the
 * default handler when the handler is built with no argument, the given handler otherwise. With
 * the statistics setting on, an app-only crash is not tracked; with it off, no crash is.
 */
package com.xiaomi.ad.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.miui.zeus.utils.device.DeviceUtils;
import com.prinelia.hogaku.AppTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The ad SDK's crash handler: its two statistics branches and the hand-on. */
public class AdCrashHandlerTest extends AppTest {

    /**
     * The crashes passed on to the next handler, in order.
     */
    private final List<Throwable> handedOn = new ArrayList<>();

    /**
     * A crash whose only stack frame is in the app's own com.prinelia.hogaku package.
     */
    private static RuntimeException appCrash() {
        RuntimeException e = new RuntimeException("app crash");
        e.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("com.prinelia.hogaku.App", "onCreate", "App.java", 1)});
        return e;
    }

    /**
     * Matches by identity, so a crash logged twice counts twice and an equal but different
     * throwable is not counted.
     */
    private static int tracked(Throwable e) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TrackerImpl")) {
            if (item.throwable == e) count++;
        }
        return count;
    }

    @Test
    public void sdkCrashOnAThreadIsTrackedAndHandedToDefault() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler is replaced for the duration of the thread and restored in finally,
        // so later tests keep the original.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // The exception is created inside this test class, so its stack frames lie in the
        // handler's own package rather than the app's.
        RuntimeException sdkCrash = new RuntimeException("sdk crash");
        try {
            Thread worker = new Thread(() -> {
                throw sdkCrash;
            });
            // The handler is set on this thread only; join makes the assertions wait until it has
            // run.
            worker.setUncaughtExceptionHandler(new AdCrashHandler());
            worker.start();
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
        assertEquals(1, tracked(sdkCrash));
        assertEquals(1, handedOn.size());
        assertSame(sdkCrash, handedOn.get(0));
    }

    @Test
    public void statisticsOnSkipsAppCrashesAndHandsThemToPrevious() {
        AdCrashHandler handler = new AdCrashHandler((t, e) -> handedOn.add(e));
        RuntimeException crash = appCrash();
        // Statistics are on in this environment unless a test turns the setting off.
        assertTrue(DeviceUtils.isOpenStatistics());
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(0, tracked(crash));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }

    @Test
    public void statisticsOffTracksNothingAndHandsTheCrashOn() {
        // Turning the secure setting to 0 switches statistics off before the handler is built.
        Settings.Secure.putInt(app.getContentResolver(), DeviceUtils.SETTING_OPEN_STATISTICS, 0);
        AdCrashHandler handler = new AdCrashHandler((t, e) -> handedOn.add(e));
        RuntimeException crash = new RuntimeException("sdk crash");
        handler.uncaughtException(Thread.currentThread(), crash);
        assertEquals(0, tracked(crash));
        assertEquals(1, handedOn.size());
        assertSame(crash, handedOn.get(0));
    }
}
