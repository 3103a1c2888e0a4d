/*
 * Calls trackException and trackMessage on the ReflectiveTracker singleton and reads the resulting
 * entries under the "TrackerImpl" log tag. The exception becomes an ERROR entry "exception <tag>:
 * <event>" carrying the same throwable, and the message becomes "message <tag>: <text>".
 */
package com.xiaomi.ad.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.util.Log;

import com.prinelia.hogaku.AppTest;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The reflective tracker reaches the plugin's tracker through the plugin manager. */
public class ReflectiveTrackerTest extends AppTest {

    @Test
    public void forwardsExceptionsAndMessagesToThePluginTracker() {
        IllegalStateException failure = new IllegalStateException("load failed");
        ReflectiveTracker.getInstance().trackException(app, "Banner", "load", failure);
        ReflectiveTracker.getInstance().trackMessage(app, "Banner", "shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TrackerImpl");
        // Exactly two entries, in the order of the calls, so neither call is logged twice or
        // dropped.
        assertEquals(2, logs.size());
        assertEquals(Log.ERROR, logs.get(0).type);
        assertEquals("exception Banner: load", logs.get(0).msg);
        assertSame(failure, logs.get(0).throwable);
        assertEquals("message Banner: shown", logs.get(1).msg);
    }
}
