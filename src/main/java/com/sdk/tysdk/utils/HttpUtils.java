/*
 * Sends form-encoded POSTs on a shared worker pool and turns each reply into exactly one
 * onNetListener callback on the main thread. onNetAcition builds the body through append and sends
 * it with post. It then hands the raw reply text, or null after any I/O failure, to the main
 * looper. There the loading dialog is closed and answer parses the text, calling afterParse and
 * then the one branch its code picks. isNetWorkConneted stands apart and only reports whether an
 * active, connected network exists.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.interfaces.onNetListener;

import java.io.FileInputStream;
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
 * The platform's HTTP calls: a form POST (UTF-8, application/x-www-form-urlencoded) sent on a
 * worker thread, answered on the main thread, where the reply closes the loading dialog.
 *
 * <p>The platform replies with a JSON object {"code": int, "msg": "...", "data": ...}. This is
 * the one place that maps a reply onto {@link onNetListener}:
 * <ul>
 * <li>no reply (the connection fails, the HTTP status is not 200, or the upload's file cannot be
 * read): getError(OnetError) with code -1, a request-failed message and the URL;</li>
 * <li>a body that is no JSON object with an integer "code": parseError();</li>
 * <li>otherwise afterParse(OnetBean), then by code:
 * <ul>
 * <li>200 and "data" absent or null: getNull();</li>
 * <li>200 with data: getSuccess(data), an object or array as its JSON text, a string or number as
 * its text;</li>
 * <li>1001, the login (token) is overdue: needLoginOverdue(OnetError);</li>
 * <li>1002, the account must bind a phone first: needBindPhone(OnetError);</li>
 * <li>1003, the request's api_token is out of date: interfaceOverdue(OnetError);</li>
 * <li>any other code: getError(OnetError).</li>
 * </ul>
 * Each OnetError carries the reply's code and msg and the URL called.</li>
 * </ul>
 */
public class HttpUtils {
    /**
     * A cached pool gives each request its own worker thread and reuses idle threads, so several
     * calls can be in flight at once and their replies can arrive in any order.
     */
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

    public static void onNetAcition(String url, Map<String, Object> params, onNetListener listener) {
        // Passing a null file means no "file" field is added to the body.
        onNetAcition(url, params, null, listener);
    }

    /**
     * As above, with the content of the file at path file sent Base64-encoded in the field "file".
     */
    public static void onNetAcition(final String url, final Map<String, Object> params, final String file, final onNetListener listener) {
        // The Handler is bound to the main looper, not to the caller's thread, so the listener
        // runs on the main thread even when onNetAcition is called from a background thread.
        final Handler main = new Handler(Looper.getMainLooper());
        WORKERS.execute(() -> {
            String reply;
            try {
                StringBuilder body = new StringBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // A null value is sent as an empty field ("key=") rather than being dropped or
                    // sent as the text null.
                    append(body, entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
                }
                // The file field is appended after every entry of params, so it is always the last
                // pair in the body.
                if (file != null) {
                    try (InputStream in = new FileInputStream(file)) {
                        // NO_WRAP keeps the Base64 text free of line breaks; URL encoding in
                        // append then turns its '+', '/' and '=' into percent escapes.
                        append(body, "file", Base64.encodeToString(in.readAllBytes(), Base64.NO_WRAP));
                    }
                }
                reply = post(url, body.toString());
            } catch (IOException e) {
                LG.e("HttpUtils", url + ": " + e);
                reply = null;
            }
            // The lambda below needs an effectively final variable, and reply is assigned in two
            // branches, so its value is copied here.
            final String answer = reply;
            main.post(() -> {
                // The dialog is dismissed before the listener runs, and for failures as well as
                // successes, so a listener that opens a new dialog is not closed by this call.
                Dialogs.dismissLoadingDialog();
                answer(url, answer, listener);
            });
        });
    }

    public static boolean isNetWorkConneted(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Parses the reply and calls afterParse and then exactly one outcome method; a null reply
     * skips parsing and afterParse and goes straight to getError with code -1.
     */
    private static void answer(String url, String reply, onNetListener listener) {
        if (reply == null) {
            listener.getError(error(-1, "\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25", url));
            return;
        }
        int code;
        String msg;
        JsonElement data;
        try {
            // A body that is not a JSON object, a missing "code" (get returns null) or a code that
            // cannot be read as an int each throw a RuntimeException, which the catch turns into
            // parseError.
            JsonObject object = JsonParser.parseString(reply).getAsJsonObject();
            code = object.get("code").getAsInt();
            // msg is null when the field is absent or JSON null, so the OnetError may carry a null
            // message.
            msg = object.has("msg") && !object.get("msg").isJsonNull() ? object.get("msg").getAsString() : null;
            data = object.get("data");
        } catch (RuntimeException e) {
            listener.parseError();
            return;
        }
        // afterParse runs once for every reply that parsed, before the code is looked at, with a
        // new empty OnetBean each time.
        listener.afterParse(new OnetBean());
        if (code == 200) {
            if (data == null || data.isJsonNull()) {
                listener.getNull();
            } else {
                // A primitive is passed as its bare text, an object or array as its JSON. For
                // example, "data":"abc" gives abc without quotes, "data":7 gives 7, and
                // "data":{"a":1} gives {"a":1}.
                listener.getSuccess(data.isJsonPrimitive() ? data.getAsString() : data.toString());
            }
        } else if (code == 1001) {
            listener.needLoginOverdue(error(code, msg, url));
        } else if (code == 1002) {
            listener.needBindPhone(error(code, msg, url));
        } else if (code == 1003) {
            listener.interfaceOverdue(error(code, msg, url));
        } else {
            listener.getError(error(code, msg, url));
        }
    }

    private static OnetError error(int code, String msg, String url) {
        OnetError error = new OnetError();
        error.setCode(code);
        error.setMsg(msg);
        error.setUrl(url);
        return error;
    }

    /**
     * Adds one key=value pair, writing '&' only before pairs after the first. Both parts are
     * URL-encoded as UTF-8, so "a b" becomes a+b and "&" becomes %26.
     */
    private static void append(StringBuilder body, String key, String value) throws IOException {
        if (body.length() > 0) {
            body.append('&');
        }
        body.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
    }

    /**
     * Returns the body of a 200 reply as UTF-8 text and throws IOException for anything else, so
     * the caller sees only "text" or "failure".
     */
    private static String post(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A 15-second connect timeout and a 15-second read timeout bound how long the worker
            // thread can block before the request counts as failed.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any status other than 200, including other 2xx codes, is turned into an IOException,
            // so the caller reports it as a failed request rather than parsing the error body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect runs on every exit path, including the thrown status error, so the
            // connection is released even when the body is never read.
            connection.disconnect();
        }
    }
}
