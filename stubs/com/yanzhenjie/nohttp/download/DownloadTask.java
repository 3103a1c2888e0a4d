// Stand-in for the NoHttp library's download worker: one file via <name>.nohttp to <name>.
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

class DownloadTask implements Runnable {

    private final int what;
    private final DownloadRequest request;
    private final DownloadListener listener;
    private final Executor delivery;
    private final BooleanSupplier canceled;

    DownloadTask(int what, DownloadRequest request, DownloadListener listener, Executor delivery,
                 BooleanSupplier canceled) {
        this.what = what;
        this.request = request;
        this.listener = listener;
        this.delivery = delivery;
        this.canceled = canceled;
    }

    @Override
    public void run() {
        if (canceled.getAsBoolean()) {
            delivery.execute(() -> listener.onCancel(what));
            return;
        }
        HttpURLConnection connection = null;
        try {
            File folder = new File(request.fileFolder);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Can not create folder: " + folder);
            }
            boolean named = request.fileName != null;
            String name = named ? request.fileName : urlName(request.url);
            while (true) {
                File target = new File(folder, name);
                if (target.exists()) {
                    if (!request.isDeleteOld) {
                        finish(target);
                        return;
                    }
                    target.delete();
                }
                File temp = new File(folder, name + ".nohttp");
                long range = request.isRange && temp.exists() ? temp.length() : 0;
                connection = HttpConnection.open(request.url, request.method, range);
                int code = connection.getResponseCode();
                if (code < 200 || code >= 300) {
                    throw HttpConnection.serverError(code);
                }
                Headers headers = new Headers(connection.getHeaderFields());
                if (!named) {
                    // A Content-Disposition name differing from the URL's means starting over
                    // under that name, with its own partial file.
                    named = true;
                    String disposed = dispositionName(headers.get("Content-Disposition"));
                    if (disposed != null && !disposed.equals(name)) {
                        connection.disconnect();
                        connection = null;
                        name = disposed;
                        continue;
                    }
                }
                boolean resume = range > 0 && code == HttpURLConnection.HTTP_PARTIAL;
                long rangeSize = resume ? range : 0;
                long length = connection.getContentLengthLong();
                if (length > folder.getUsableSpace()) {
                    throw new IOException(
                            "Storage has not enough space: " + length + " bytes needed");
                }
                long allCount = length > 0 ? rangeSize + length : 0;
                delivery.execute(
                        () -> listener.onStart(what, resume, rangeSize, headers, allCount));
                if (!write(connection.getInputStream(), temp, resume, rangeSize, allCount)) {
                    delivery.execute(() -> listener.onCancel(what));
                    return;
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("Can not rename " + temp + " to " + target);
                }
                finish(target);
                return;
            }
        } catch (Exception e) {
            Exception error = HttpConnection.describe(e, connection != null);
            delivery.execute(() -> listener.onDownloadError(what, error));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Copies the body into temp, reporting each change of percent; false when canceled midway.
     */
    private boolean write(InputStream in, File temp, boolean append, long rangeSize, long allCount)
            throws IOException {
        long startTime = System.currentTimeMillis();
        long count = rangeSize;
        int lastProgress = -1;
        try (InputStream input = in; OutputStream out = new FileOutputStream(temp, append)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                if (canceled.getAsBoolean()) {
                    return false;
                }
                out.write(buffer, 0, n);
                count += n;
                int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                if (progress != lastProgress) {
                    lastProgress = progress;
                    long fileCount = count;
                    long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
                    long speed = (count - rangeSize) * 1000 / elapsed;
                    delivery.execute(() -> listener.onProgress(what, progress, fileCount, speed));
                }
            }
        }
        return true;
    }

    private void finish(File file) {
        String path = file.getAbsolutePath();
        delivery.execute(() -> listener.onFinish(what, path));
    }

    /** The URL's last path segment, decoded, e.g. "app.apk". */
    private static String urlName(String url) throws IOException {
        String path = new URL(url).getPath();
        String name = URLDecoder.decode(path.substring(path.lastIndexOf('/') + 1), "UTF-8");
        return name.isEmpty() ? Integer.toHexString(url.hashCode()) : name;
    }

    /** The filename in e.g. {@code attachment; filename="a.apk"}, without any folder part. */
    private static String dispositionName(String disposition) {
        if (disposition == null) {
            return null;
        }
        for (String part : disposition.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("filename")) {
                String name = new File(pair[1].trim().replace("\"", "")).getName();
                return name.isEmpty() ? null : name;
            }
        }
        return null;
    }
}
