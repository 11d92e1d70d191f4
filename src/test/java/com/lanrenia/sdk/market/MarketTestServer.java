/*
 * Runs a local HTTP server that stands in for the market server in tests. Each request's path is
 * matched against the replies a test queued for it, answered with the next one or with HTTP 500,
 * and recorded with its decoded data field. The handler thread and the test thread share the reply
 * queues and the request list through one monitor.
 */
package com.lanrenia.sdk.market;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A market server for tests on 127.0.0.1: each path answers the replies a test queued for it, in
 * order, and HTTP 500 once they are used up. It keeps every request's decoded data field.
 */
public class MarketTestServer {
    /**
     * Port 0 in the constructor lets the OS pick a free port, so concurrent servers never clash;
     * baseUrl reads the port that was actually bound.
     */
    private final HttpServer server;
    /**
     * Keys carry a leading "/", matching getRequestURI().getPath(); reply and requests add that
     * slash to the path a test gives.
     */
    private final Map<String, Deque<String>> replies = new HashMap<>();
    /**
     * Each entry is {path, decoded data}; requests are kept in arrival order for every path
     * together.
     */
    private final List<String[]> requests = new ArrayList<>();

    public MarketTestServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String data = "";
            // The body is split on '&', and only a pair that starts with "data=" is kept. Its
            // value is URL-decoded, then Base64-decoded, then read as UTF-8; a request with no
            // data field records an empty string.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                if (pair.startsWith("data=")) {
                    data = new String(Base64.getDecoder().decode(URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
                }
            }
            String reply;
            // this inside the lambda is the MarketTestServer, so this block shares one lock with
            // the synchronized reply and requests methods called from the test thread.
            synchronized (this) {
                requests.add(new String[]{path, data});
                Deque<String> queue = replies.get(path);
                reply = queue == null ? null : queue.poll();
            }
            // Once a path's queue is empty, or if nothing was ever queued for it, the client gets
            // status 500 with body "no reply", which tests use to simulate a failed request.
            byte[] body = (reply == null ? "no reply" : reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Queues replies for a path such as "sdk/role/report". */
    public synchronized void reply(String path, String... bodies) {
        replies.computeIfAbsent("/" + path, k -> new ArrayDeque<>()).addAll(List.of(bodies));
    }

    /** The decoded data of each request sent to the path, in order. */
    public synchronized List<JSONObject> requests(String path) {
        List<JSONObject> found = new ArrayList<>();
        for (String[] request : requests) {
            if (request[0].equals("/" + path)) {
                try {
                    // Each matching request's data must be a JSON object; an empty or non-JSON
                    // data field fails the test with an AssertionError.
                    found.add(new JSONObject(request[1]));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }
        return found;
    }

    public void stop() {
        // A delay of 0 stops the server at once, without waiting for exchanges still in progress.
        server.stop(0);
    }
}
