/*
 * Sends form-encoded POST requests off the main thread and delivers the outcome on the main looper
 * through ApiCallback. post returns at once after queuing work on a shared cached thread pool. The
 * worker runs request, which builds the body, sends it, throws on a non-2xx status and reads the
 * reply as UTF-8 text. That throw routes a bad status to onError, the same path as network
 * failures.
 */
package com.lanrenia.sdk.market.http;

import android.os.Handler;
import android.os.Looper;

import com.lanrenia.sdk.market.net.ApiCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form requests to the market server on a worker thread and answers on the main thread.
 */
public class HttpClient {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * A 2xx reply goes to onResponse with its body; any other status or an I/O failure goes to
     * onError. The callback may be null when nobody waits for the answer.
     */
    public static void post(final String url, final Map<String, Object> params, final ApiCallback callback) {
        // Bound to the main looper rather than the caller's thread, so callbacks always run on the
        // main thread even when post is called from a worker.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            try {
                final String body = request(url, params);
                // With a null callback the result is discarded; the request is still sent.
                if (callback != null) {
                    mainHandler.post(() -> callback.onResponse(url, body));
                }
            } catch (final IOException e) {
                if (callback != null) {
                    mainHandler.post(() -> callback.onError(url, e));
                }
            }
        });
    }

    private static String request(String url, Map<String, Object> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // Fields are URL-encoded and joined with & in the map's iteration order; e.g. {a=1,
            // b="x y"} gives a=1&b=x+y.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // 10000 ms each for connecting and for waiting on data; a stalled server makes the
            // call fail with an IOException after that.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Integer division keeps the hundreds digit: 204 / 100 is 2 and passes, while 302 or
            // 404 give 3 or 4 and throw.
            if (status / 100 != 2) {
                throw new IOException("HTTP " + status + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs whether request returns or throws, including after a failed status check.
            connection.disconnect();
        }
    }
}
