/*
 * Runs a loopback HTTP server on a port the system picks, which tests point the SDK's base URL at.
 * A test sets the answer for a path with ok or reply before making the call, then reads the
 * decoded form of the latest request and the request count through params and count. The server's
 * own thread writes these maps while the test thread reads them, so all three are concurrent maps.
 * Each test calls stop afterwards, which frees the port.
 */
package com.sdk.tysdk;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The platform server for tests, on 127.0.0.1: answers each path under /api/ with the body a test
 * set (HTTP 404 where none is set) and keeps the form fields of its last request.
 */
public class PlatformServer {
    private final HttpServer server;
    /**
     * Keyed by the request path with "/api/" cut off. For example, a request to /api/a/b looks up
     * "a/b".
     */
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Only the latest form per path is kept, because each request replaces the form before it.
     */
    private final Map<String, Map<String, String>> params = new ConcurrentHashMap<>();
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();

    public PlatformServer() throws IOException {
        // Port 0 lets the system pick a free port, so baseUrl must read the real port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public String baseUrl() {
        // There is no trailing slash, so the base URL plus "/x" reaches handle with the path key
        // "x".
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
    }

    /** Answers path with code 200 and the given data JSON. */
    public void ok(String path, String data) {
        // data goes in raw, so it must already be JSON text. For example, ok("p", "{\"a\":1}")
        // answers {"code":200,"msg":"ok","data":{"a":1}}, and a plain string needs its own quotes.
        reply(path, "{\"code\":200,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    public void reply(String path, String body) {
        replies.put(path, body);
    }

    public Map<String, String> params(String path) {
        return params.get(path);
    }

    public int count(String path) {
        return counts.getOrDefault(path, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The context guarantees the "/api/" prefix. A request to exactly "/api/" gives the key
        // "".
        String path = exchange.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> form = new HashMap<>();
        // An empty body still splits into one empty pair, so the recorded form then holds the key
        // "" mapped to "".
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            // The limit of 2 keeps any later '=' inside the value. A pair with no '=' maps to "".
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        // Recorded before the reply is looked up, so params and count also see requests that end
        // in 404.
        params.put(path, form);
        counts.merge(path, 1, Integer::sum);
        String body = replies.get(path);
        if (body == null) {
            // A length of -1 sends the 404 with no body.
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The declared length counts UTF-8 bytes, not characters, so it matches what is
            // written next.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
        }
        // Closing ends the exchange. The client waits for the end of the response until this runs.
        exchange.close();
    }
}
