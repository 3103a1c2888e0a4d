package com.prinelia.hogaku.util;

import b.e.a.w.b_2;

/**
 * Process-wide holder for one request queue and one download queue; every caller shares them, so
 * cancelAll affects all downloads in the app.
 */
public class NetworkManager {

    private b.e.a.y.h queue;
    private b.e.a.w.c_2 downloadQueue;

    private static NetworkManager instance;

    private NetworkManager() {
        queue = b.e.a.k.b(5);
        downloadQueue = b.e.a.k.a(3);
    }

    public static NetworkManager getInstance() {
        // Double-checked creation; instance is not volatile, so only the locked second check keeps
        // two threads from each building a manager.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public <T> void request(final int what, b.e.a.y.e_2<T> request, b.e.a.y.d_2<T> callback) {
        queue.a(what, request, callback);
    }

    public void download(final int what, b.e.a.w.d_2 downloadRequest, b_2 downloadListener) {
        downloadQueue.a(what, downloadRequest, downloadListener);
    }

    /**
     * Cancels only the download queue; plain requests on the other queue keep running.
     */
    public void cancelAll() {
        downloadQueue.a();
    }

}
