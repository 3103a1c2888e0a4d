// Stand-in for the NoHttp library's connection layer, shared by the request and download queues.
package com.yanzhenjie.nohttp;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class HttpConnection {

    /** Connect and read timeout in milliseconds. */
    public static final int TIMEOUT = 10000;

    /** Runs each callback on the main thread. */
    public static final Executor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);

    /** The app's hosts that the {@code nohttp.loopback} property (host:port) redirects. */
    private static final List<String> LOOPBACK_HOSTS = Arrays.asList(
            "cdn.example", "pages.example", "files.example", "api.example", "banner.example");

    private HttpConnection() {
    }

    /** A pool of daemon worker threads. */
    public static ExecutorService newPool(int size) {
        return Executors.newFixedThreadPool(size, r -> {
            Thread thread = new Thread(r, "NoHttp");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * The address actually requested: one of the app's hosts goes to http://&lt;nohttp.loopback&gt;
     * with the same path and query while that property is set; anything else is unchanged.
     */
    public static URL resolve(String url) throws IOException {
        URL parsed = new URL(url);
        // The nohttp.loopback property exists only in this stub. NoHttp requests the given URL
        // unchanged.
        String loopback = System.getProperty("nohttp.loopback");
        if (loopback != null && !loopback.isEmpty() && LOOPBACK_HOSTS.contains(parsed.getHost())) {
            return new URL("http://" + loopback + parsed.getFile());
        }
        return parsed;
    }

    /**
     * Opens and connects; rangeStart &gt; 0 adds a Range header from that byte.
     */
    public static HttpURLConnection open(String url, RequestMethod method, long rangeStart)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) resolve(url).openConnection();
        connection.setRequestMethod(method.name());
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        if (rangeStart > 0) {
            connection.setRequestProperty("Range", "bytes=" + rangeStart + "-");
        }
        connection.connect();
        return connection;
    }

    /** The failure for a response code outside 2xx. */
    public static IOException serverError(int responseCode) {
        return new IOException("Server error, response code: " + responseCode);
    }

    /**
     * Names a failure; connected says whether {@link #open} had returned, which tells a connect
     * timeout from a read timeout. The result always has a message.
     */
    public static Exception describe(Exception e, boolean connected) {
        if (e instanceof SocketTimeoutException) {
            return new IOException(connected ? "Read time out" : "Connect time out", e);
        }
        if (e instanceof UnknownHostException) {
            return new IOException("Hostname can not be resolved: " + e.getMessage(), e);
        }
        return e.getMessage() != null ? e : new IOException(e.getClass().getName(), e);
    }
}
