/*
 * Runs ResourceDownloadTracker sessions and reads back the one-line events logged under the
 * EventClient tag, finding each by its url field. A tracker built with the last flag false logs
 * nothing, and endSession logs once even when called twice. Extras are appended at the end of the
 * event. The first recorded outcome wins over later ones. A message such as
 * SocketTimeoutException: connect Timeout is classed as a timeout, while lowercase read timeout
 * and a null message both count as plain failures.
 */
package com.miui.zeus.utils.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinelia.hogaku.AppTest;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The ad SDK's download tracker: the first outcome counts, and a timeout is told apart. */
@Config(qualifiers = "zh-rCN")
public class ResourceDownloadTrackerTest extends AppTest {

    private static String event(String url) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EventClient")) {
            if (item.msg.contains("url=" + url + ",")) return item.msg;
        }
        return null;
    }

    private void failed(String url, String msg) {
        // Each helper tracker reports a failure and then a success without starting a session, so
        // its event shows that the earlier failure decides the result.
        ResourceDownloadTracker tracker = new ResourceDownloadTracker(app, url, "ad", true);
        tracker.onDownloadFailed(msg);
        tracker.onDownloadSuccess();
        tracker.endSession();
    }

    @Test
    public void sessionSendsOneDownloadEvent() throws Exception {
        // Disabled tracker: its endSession must add no event, which the final count of one
        // confirms.
        new ResourceDownloadTracker(app, "http://x/off", "ad-0", false).endSession();
        ResourceDownloadTracker tracker = new ResourceDownloadTracker(app, "http://x/1", "ad-1", true);
        tracker.startSession();
        tracker.onDownloadSuccess();
        tracker.putExtras(Collections.singletonMap("size", "120"));
        tracker.endSession();
        // A second endSession must not log again.
        tracker.endSession();
        // The event does not show up synchronously, so the test polls for it before reading.
        waitFor(() -> event("http://x/1") != null);
        String event = event("http://x/1");
        assertTrue(event, event.startsWith(
                "systemadsolution_sdkdiagnosislog com.miui.systemAdSolution {e=DOWNLOAD, r=download_success,"));
        assertTrue(event, event.contains("pn=com.prinelia.hogaku,") && event.contains("adId=ad-1,"));
        // Extras put after the outcome still come last in the event.
        assertTrue(event, event.endsWith(", size=120}"));
        assertEquals(1, ShadowLog.getLogsForTag("EventClient").size());
    }

    @Test
    public void firstOutcomeCountsAndOnlyTimeoutMarksATimeout() throws Exception {
        ResourceDownloadTracker hit = new ResourceDownloadTracker(app, "http://x/hit", "ad", true);
        // The cache hit comes first, so the later timeout neither changes the result nor adds a
        // msg field.
        hit.onCacheHit();
        hit.onDownloadFailed("connect Timeout");
        hit.endSession();
        failed("http://x/timeout", "SocketTimeoutException: connect Timeout");
        failed("http://x/lower", "read timeout");
        failed("http://x/none", null);
        // Four trackers log one event each; waiting for a count of four ensures every event has
        // arrived.
        waitFor(() -> ShadowLog.getLogsForTag("EventClient").size() == 4);
        assertTrue(event("http://x/hit").contains("r=download_hit,"));
        assertFalse(event("http://x/hit").contains("msg="));
        assertTrue(event("http://x/timeout").contains(
                "r=download_timeout,") && event("http://x/timeout").contains("msg=SocketTimeoutException"));
        assertTrue(event("http://x/lower").contains("r=download_fail,"));
        assertTrue(event("http://x/none").contains("r=download_fail,"));
    }
}
