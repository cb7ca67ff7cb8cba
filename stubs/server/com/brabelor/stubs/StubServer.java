// Stand-in for the app's servers, server.example (version feed, content feed, privacy page, song and
// image files) and push.example:82 (push registration calls), which can't be reached here. It serves
// the files under stubs/www and answers "true" to /api/Wine/* calls. The app reaches it through the
// JVM's http.proxyHost/http.proxyPort setting, its URLs unchanged.
package com.brabelor.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer implements HttpHandler {
    static final File ROOT = new File("stubs/www");
    /** Each request as host + path + query, in arrival order. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    /** Bodies served instead of a file, by path. */
    public static final Map<String, String> overrides = new ConcurrentHashMap<String, String>();
    private static HttpServer server;

    /** Starts the server once, on the port that http.proxyPort names. */
    public static synchronized void start() throws IOException {
        if (server == null) {
            int port = Integer.parseInt(System.getProperty("http.proxyPort", "18089"));
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", new StubServer());
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable);
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        requests.add(exchange.getRequestHeaders().getFirst("Host") + path + (query == null ? "" : "?" + query));
        byte[] body;
        if (overrides.containsKey(path)) {
            body = overrides.get(path).getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/api/Wine/")) {
            body = "true".getBytes(StandardCharsets.UTF_8);
        } else {
            File file = new File(ROOT, path);
            if (!file.isFile() || path.contains("..")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            body = Files.readAllBytes(file.toPath());
        }
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            // Songs come in slowly, as over a phone's network, so a download can be watched and cancelled.
            int chunk = path.startsWith("/songs/") ? 4096 : body.length;
            for (int i = 0; i < body.length; i += chunk) {
                out.write(body, i, Math.min(chunk, body.length - i));
                out.flush();
                if (chunk < body.length) {
                    sleep(40);
                }
            }
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
