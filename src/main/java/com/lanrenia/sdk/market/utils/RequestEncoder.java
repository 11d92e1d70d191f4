/*
 * Static, stateless helper that turns a field map into a single Base64 text token.
 */
package com.lanrenia.sdk.market.utils;

import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Encodes a request's fields for the market server's data parameter: the fields as JSON, in
 * Base64.
 */
public class RequestEncoder {
    public static String encode(Map<String, Object> params) {
        String json = new JSONObject(params).toString();
        // NO_WRAP leaves out the line breaks that Base64's default flags insert, so the token
        // stays on a single line.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
