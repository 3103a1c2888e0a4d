// Stand-in for the NoHttp library's download callback; every method runs on the main thread.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;

public interface DownloadListener {

    void onDownloadError(int what, Exception exception);

    /**
     * isResume: bytes continue from rangeSize already on disk; allCount: whole file size, 0 when
     * unknown.
     */
    void onStart(int what, boolean isResume, long rangeSize, Headers responseHeaders,
                 long allCount);

    /** progress in percent, fileCount bytes on disk so far, speed in bytes per second. */
    void onProgress(int what, int progress, long fileCount, long speed);

    void onFinish(int what, String filePath);

    void onCancel(int what);
}
