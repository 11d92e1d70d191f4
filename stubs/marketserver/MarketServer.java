/*
 * Stand-in for the market server, a sign-in and billing server that is not rebuilt here: a small
 * HTTP server on this machine that decodes each request's data field (Base64 JSON) and answers
 * the SDK's requests with the JSON they read. Orders stay unpaid and switches off. An event's
 * deviceFlag and uidFlag are 1 only for a device, or a uid, it has not been sent before.
 */
package marketserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MarketServer {
    private final HttpServer server;
    private final Map<String, JSONObject> orders = Collections.synchronizedMap(new HashMap<>());
    private final Set<String> devices = Collections.synchronizedSet(new HashSet<>());
    private final Set<String> uids = Collections.synchronizedSet(new HashSet<>());
    private final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());

    public MarketServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sdk/", this::handle);
        server.start();
    }

    /** The base URL a game's market_base_url setting points at. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public List<JSONObject> getEvents() {
        return events;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String reply;
        try {
            reply = answer(exchange.getRequestURI().getPath(), decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        } catch (JSONException | IllegalArgumentException e) {
            reply = "{\"code\":-1,\"msg\":\"bad request\"}";
        }
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject().put("code", 1).put("msg", "ok");
        JSONObject data = new JSONObject();
        switch (path) {
            case "/sdk/role/report": {
                // The login check: any channel user with a token is let in under a market uid.
                String uid = request.optString("uid");
                if (uid.isEmpty() || request.optString("token").isEmpty()) {
                    return reply.put("code", -1).put("msg", "登录校验失败").toString();
                }
                data.put("uid", "mb_" + uid).put("username", "player_" + uid)
                        .put("loginCallBackToken", Integer.toHexString((uid + request.optString("token")).hashCode()))
                        .put("second_channel", "0");
                break;
            }
            case "/sdk/order/create": {
                String orderId = "MB" + (orders.size() + 1) + "_" + request.optString("cpOrderId");
                orders.put(orderId, request);
                data.put("orderId", orderId);
                break;
            }
            case "/sdk/user/check": {
                // The order check: no order is paid here.
                if (!orders.containsKey(request.optString("orderId"))) {
                    return reply.put("code", -1).put("msg", "订单不存在").toString();
                }
                return reply.put("code", -104).put("msg", "订单未支付").toString();
            }
            case "/sdk/switch/state":
                data.put(request.optString("switchCode"), false);
                break;
            case "/sdk/event": {
                events.add(request);
                String uid = request.optString("uid");
                data.put("deviceFlag", devices.add(request.optString("device")) ? 1 : 0)
                        .put("uidFlag", !uid.isEmpty() && uids.add(uid) ? 1 : 0);
                break;
            }
            case "/sdk/config":
                break;
            default:
                return reply.put("code", -404).put("msg", "unknown request").toString();
        }
        return reply.put("data", data).toString();
    }

    private static JSONObject decode(String form) throws JSONException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals("data")) {
                String data = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                return new JSONObject(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8));
            }
        }
        return new JSONObject();
    }
}
