/*
 * Reports uncaught crashes whose stack trace mentions the SDK package to ReflectiveTracker, then
 * hands every crash to a chained handler. The handler given to the constructor is used first;
 * without one, the thread-wide default handler is tried.
 */
package com.xiaomi.ad.crash;

import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.utils.AppUtils;
import com.miui.zeus.utils.device.DeviceUtils;
import com.xiaomi.ad.tracker.ReflectiveTracker;

public class AdCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "AdUncaughtExceptionHandler";
    private static final String UNCATCH_TAG = "UncatchException";
    private static final String SDK_PACKAGE = "com.xiaomi.ad";

    /**
     * Null when built with the no-argument constructor, in which case uncaughtException falls back
     * to the default handler.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    public AdCrashHandler() {

    }

    public AdCrashHandler(Thread.UncaughtExceptionHandler handler) {
        previousHandler = handler;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // With statistics on, only crashes whose stack trace mentions SDK_PACKAGE are tracked; with
        // statistics off, none is. Every crash is then passed on.
        boolean isOpenStatistics = DeviceUtils.isOpenStatistics();

        if (isOpenStatistics) {
            // The check is a plain substring match on the whole trace text, causes included, so
            // any frame in a package whose name starts with com.xiaomi.ad marks the crash as the
            // SDK's.
            String stackTrace = Log.getStackTraceString(e);
            if (!TextUtils.isEmpty(stackTrace) && stackTrace.contains(SDK_PACKAGE)) {
                ReflectiveTracker.getInstance().trackException(AppUtils.getContext(), TAG, UNCATCH_TAG, e);
            }
        }

        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        } else {
            // If no default handler is set either, nothing further is done with the crash after
            // the optional tracking.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultHandler != null) {
                defaultHandler.uncaughtException(t, e);
            }
        }

    }
}
