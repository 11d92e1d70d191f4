/*
 * HttpClient calls onResponse with the body String after a 2xx reply, and onError with the
 * IOException otherwise.
 */
package com.lanrenia.sdk.market.net;

/**
 * The market server's answer to one request, delivered on the main thread.
 */
public interface ApiCallback {
    /**
     * @param tag      the request's URL
     * @param response the reply body
     */
    void onResponse(String tag, Object response);

    void onError(String tag, Throwable throwable);
}
