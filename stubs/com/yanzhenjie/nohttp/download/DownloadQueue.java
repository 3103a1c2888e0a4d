// Stand-in for the NoHttp library's download queue: runs downloads on a thread pool.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.HttpConnection;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

public class DownloadQueue {

    private final ExecutorService pool;
    /** Raised by cancelAll; a download added under an older value is canceled. */
    private final AtomicInteger generation = new AtomicInteger();

    public DownloadQueue(int threadPoolSize) {
        pool = HttpConnection.newPool(threadPoolSize);
    }

    public void add(int what, DownloadRequest request, DownloadListener listener) {
        int added = generation.get();
        pool.execute(new DownloadTask(what, request, listener, HttpConnection.MAIN,
                () -> generation.get() != added));
    }

    /**
     * Stops running downloads at their next chunk and queued ones before they start; each
     * reports onCancel and keeps its partial file.
     */
    public void cancelAll() {
        generation.incrementAndGet();
    }
}
