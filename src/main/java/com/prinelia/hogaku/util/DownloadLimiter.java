/*
 * Keeps a per-day download counter in shared preferences and compares it with a remotely
 * configured cap. Days are counted on a fixed UTC+8 clock. The same day number also backs simple
 * once-a-day markers stored under keys the caller chooses.
 */
package com.prinelia.hogaku.util;

import android.content.Context;

import java.util.Calendar;
import java.util.TimeZone;

public class DownloadLimiter {

    public static boolean canDownloadToday() {
        long today = getCurrentDay();
        // The cap is 10 until the remote config supplies down_times_max.
        int maxTimes = ConfigManager.getInt("down_times_max", 10);
        // Each day has its own key, so the count starts again from 0 when the day number changes.
        int timesToday = PrefsHolder.getPrefs().getInt("down_times_" + today, 0);
        return timesToday < maxTimes;
    }

    public static void recordDownload() {
        long today = getCurrentDay();
        int timesToday = PrefsHolder.getPrefs().getInt("down_times_" + today, 0);
        PrefsHolder.getEditor().putInt("down_times_" + today, timesToday + 1).commit();
    }

    public static int getCurrentHour() {
        TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00"); // 中国时区
        Calendar calendar = Calendar.getInstance(timeZone); // 获取中国时间的日历对象
        return calendar.get(Calendar.HOUR_OF_DAY); // 获取当前时间的小时数
    }

    public static long getCurrentDay() {
        // Adds eight hours to the epoch millis before dividing by one day's millis, so at 16:00
        // UTC the result already counts as the next day.
        return (System.currentTimeMillis() + 8 * 60 * 60 * 1000) / (24 * 60 * 60 * 1000);
    }

    public static void markDate(Context context, String key) {
        PrefsHolder.getEditor().putLong(key, DownloadLimiter.getCurrentDay()).commit();
    }

    public static boolean isDateMarked(Context context, String key) {
        long dateToMark = DownloadLimiter.getCurrentDay();
        long markedDate = PrefsHolder.getPrefs().getLong(key, -1);
        // A key never marked reads -1 and so gives false; a stored day equal to today gives true.
        return markedDate >= dateToMark;
    }
}
