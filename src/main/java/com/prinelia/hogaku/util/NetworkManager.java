/*
 * Holds two process-wide NoHttp queues, one for ordinary requests and one for file downloads,
 * behind a lazily built singleton. Callers pass a what code that the queue hands back to their
 * listener.
 */
package com.prinelia.hogaku.util;

import com.yanzhenjie.nohttp.download.DownloadListener;

public class NetworkManager {

    private com.yanzhenjie.nohttp.rest.RequestQueue queue;
    private com.yanzhenjie.nohttp.download.DownloadQueue downloadQueue;

    private static volatile NetworkManager instance;

    private NetworkManager() {
        // Five worker threads serve requests and three serve downloads.
        queue = com.yanzhenjie.nohttp.NoHttp.newRequestQueue(5);
        downloadQueue = com.yanzhenjie.nohttp.NoHttp.newDownloadQueue(3);
    }

    public static NetworkManager getInstance() {
        // Double-checked creation; instance is volatile, so no thread sees a half-built manager.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    public <T> void request(final int what, com.yanzhenjie.nohttp.rest.RestRequest<T> request, com.yanzhenjie.nohttp.rest.OnResponseListener<T> callback) {
        queue.add(what, request, callback);
    }

    public void download(final int what, com.yanzhenjie.nohttp.download.DownloadRequest downloadRequest, DownloadListener downloadListener) {
        downloadQueue.add(what, downloadRequest, downloadListener);
    }

    /**
     * Cancels downloads only; requests already on the request queue keep running.
     */
    public void cancelAll() {
        downloadQueue.cancelAll();
    }

}
