// Stand-in for the NoHttp library's request queue: HttpURLConnection on a thread pool.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.HttpConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;

public class RequestQueue {

    private final ExecutorService pool;

    public RequestQueue(int threadPoolSize) {
        pool = HttpConnection.newPool(threadPoolSize);
    }

    /**
     * Queues the request; the listener hears onStart, then onSucceed (2xx, parsed) or onFailed,
     * then onFinish.
     */
    public <T> void add(int what, RestRequest<T> request, OnResponseListener<T> listener) {
        pool.execute(() -> {
            HttpConnection.MAIN.execute(() -> listener.onStart(what));
            Response<T> response = execute(request);
            HttpConnection.MAIN.execute(() -> {
                if (response.getException() == null) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    /** Performs the request on the calling thread. */
    static <T> Response<T> execute(RestRequest<T> request) {
        HttpURLConnection connection = null;
        try {
            connection = HttpConnection.open(request.url, request.method, 0);
            int code = connection.getResponseCode();
            // A status outside 2xx ends here in onFailed, and the body is never parsed; NoHttp
            // itself hands such a response to onSucceed, and the caller checks its responseCode()
            // there.
            if (code < 200 || code >= 300) {
                throw HttpConnection.serverError(code);
            }
            byte[] body = readAll(connection.getInputStream());
            Headers headers = new Headers(connection.getHeaderFields());
            return new Response<>(request.parseResponse(headers, body), null);
        } catch (Exception e) {
            return new Response<>(null, HttpConnection.describe(e, connection != null));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
