/*
 * Checks DownloadLimiter's per-day counter, stored in prefs under "down_times_" plus an epoch-day
 * number in UTC+8. It also checks ConfigManager.getInt, which returns its default for missing or
 * non-integer values.
 */
package com.prinelia.hogaku.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prinelia.hogaku.AppTest;

import java.time.LocalDate;
import java.time.ZoneOffset;

import org.junit.Test;

/** DownloadLimiter's daily quota and ConfigManager.getInt's defaults. */
public class RulesTest extends AppTest {

    @Test
    public void dailyLimitCountsPerUtc8DayUpToConfiguredMax() throws Exception {
        // The day is read before and after getCurrentDay, so the check still holds if midnight in
        // UTC+8 passes between the calls.
        long before = LocalDate.now(ZoneOffset.ofHours(8)).toEpochDay();
        long today = DownloadLimiter.getCurrentDay();
        assertTrue(today == before || today == LocalDate.now(ZoneOffset.ofHours(8)).toEpochDay());
        // A count of 50 stored under yesterday's key must not count against today.
        PrefsHolder.getEditor().putInt("down_times_" + (today - 1), 50).commit();
        // With down_times_max unset, ten downloads are allowed and the eleventh is refused.
        for (int i = 0; i < 10; i++) {
            assertTrue(DownloadLimiter.canDownloadToday());
            DownloadLimiter.recordDownload();
        }
        assertFalse(DownloadLimiter.canDownloadToday());
        // Raising the maximum to 11 allows exactly one more, and today's stored count ends at 11.
        setConfig("down_times_max", "11");
        assertTrue(DownloadLimiter.canDownloadToday());
        DownloadLimiter.recordDownload();
        assertFalse(DownloadLimiter.canDownloadToday());
        assertEquals(11, PrefsHolder.getPrefs().getInt("down_times_" + today, 0));
    }

    @Test
    public void getIntFallsBackOnMissingAndNonNumericValues() throws Exception {
        assertEquals(10, ConfigManager.getInt("down_times_max", 10));
        // "abc" and the non-integer "7.5" both give the default of 10; only "7" is read as a
        // number.
        setConfig("down_times_max", "abc");
        assertEquals(10, ConfigManager.getInt("down_times_max", 10));
        setConfig("down_times_max", "7.5");
        assertEquals(10, ConfigManager.getInt("down_times_max", 10));
        setConfig("down_times_max", "7");
        assertEquals(7, ConfigManager.getInt("down_times_max", 10));
    }
}
