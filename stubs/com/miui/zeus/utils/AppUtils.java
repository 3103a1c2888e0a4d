// Stand-in for the ad SDK's app helper: the application context set by MimoSdk.init, a trace id
// for this process, and the main-thread and background handlers.
package com.miui.zeus.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.UUID;

public class AppUtils {
    private static final String TRACE_ID = UUID.randomUUID().toString().replace("-", "");

    private static volatile Context context;
    private static Handler mainHandler;
    private static Handler backgroundHandler;

    private AppUtils() {
    }

    /**
     * Keeps the application context of the given context; called by MimoSdk.init.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The context given to init, or null before it.
     */
    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    /**
     * One id for every event of this process.
     */
    public static String getTraceId() {
        return TRACE_ID;
    }

    /**
     * One handler on the main looper, so callbacks posted through it can also be removed through it.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * One handler on a daemon background thread, started on first use.
     */
    public static synchronized Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("zeus-background");
            thread.setDaemon(true);
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }
}
