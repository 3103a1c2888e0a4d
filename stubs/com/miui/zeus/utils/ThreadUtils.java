// Stand-in for the ad SDK's thread helper: a background executor and main-thread posting.
package com.miui.zeus.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadUtils {
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    /**
     * Runs tasks on daemon threads, so pending work never keeps the process alive.
     */
    public static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "zeus-executor-" + THREAD_COUNT.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    private ThreadUtils() {
    }

    /**
     * Posts the runnable to the main looper through AppUtils.getMainHandler.
     */
    public static void runOnMainThread(Runnable runnable) {
        AppUtils.getMainHandler().post(runnable);
    }
}
