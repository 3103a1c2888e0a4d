// Stand-in for the NoHttp library's download request: where a file comes from and where it goes.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.RequestMethod;

public class DownloadRequest {

    final String url;
    final RequestMethod method;
    final String fileFolder;
    /** Null when the name comes from Content-Disposition or the URL. */
    final String fileName;
    final boolean isRange;
    final boolean isDeleteOld;

    /**
     * The file name is taken from the response's Content-Disposition, else the URL's last path
     * segment.
     */
    public DownloadRequest(String url, RequestMethod method, String fileFolder, boolean isRange,
                           boolean isDeleteOld) {
        this(url, method, fileFolder, null, isRange, isDeleteOld);
    }

    /**
     * isRange resumes from a partial file left by an earlier try; isDeleteOld replaces a finished
     * file instead of reporting it at once.
     */
    public DownloadRequest(String url, RequestMethod method, String fileFolder, String fileName,
                           boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.method = method;
        this.fileFolder = fileFolder;
        this.fileName = fileName;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
