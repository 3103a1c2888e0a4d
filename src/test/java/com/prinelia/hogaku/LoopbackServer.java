package com.prinelia.hogaku;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The server on this machine that the app's hosts are sent to (system property nohttp.loopback):
 * answers each path with what a test put there, 404 otherwise, and records the paths asked for.
 */
public class LoopbackServer {
    private static LoopbackServer shared;

    private final HttpServer server;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());

    private static class Route {
        final int status;
        final byte[] body;
        final long delayMs;

        Route(int status, byte[] body, long delayMs) {
            this.status = status;
            this.body = body;
            this.delayMs = delayMs;
        }
    }

    private LoopbackServer() throws IOException {
        // Port 0 lets the system pick a free port; port() reads it back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The path is recorded before any delay, so a test sees the request while its answer
            // is still held back.
            requests.add(path);
            Route route = routes.get(path);
            try {
                // An interrupted delay still sends the answer.
                if (route != null && route.delayMs > 0) Thread.sleep(route.delayMs);
            } catch (InterruptedException ignored) {
            }
            byte[] body = route == null ? new byte[0] : route.body;
            // A length of -1 tells HttpServer there is no body, as for a 404 or an empty route.
            exchange.sendResponseHeaders(route == null ? 404 : route.status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        // A cached pool keeps a delayed route from holding up other requests.
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * The server of this Robolectric sandbox, with the system property pointing the app's hosts at
     * it (set on every call: each sandbox has its own copy of this class, but one JVM property).
     */
    public static synchronized LoopbackServer shared() throws IOException {
        if (shared == null) {
            shared = new LoopbackServer();
            // Only the first call installs the default routes; later calls keep what tests put.
            shared.reset();
        }
        System.setProperty("nohttp.loopback", "127.0.0.1:" + shared.port());
        return shared;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:port + path, for addresses that come from the config. */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    public void put(String path, String body) {
        put(path, 200, body.getBytes(StandardCharsets.UTF_8), 0);
    }

    public void put(String path, int status, byte[] body, long delayMs) {
        routes.put(path, new Route(status, body, delayMs));
    }

    /** Back to the answers every test starts with: the remote config and the launcher's config. */
    public void reset() {
        routes.clear();
        requests.clear();
        // The default config carries only version, which setUpApp waits for.
        put("/json/configs.json", "{\"code\":\"0\",\"configs\":[{\"id\":\"version\",\"val\":\"1\"}]}");
        put("/back/api.php", "{}");
    }
}
