/*
 * Computes the api_token and records its time in the static code field, which the request has to
 * carry with it.
 */
package com.sdk.tysdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Signs platform requests. A request carries api_token = MD5 hex (lower case) of action + time +
 * client key, and code = that time in milliseconds, from which the server, knowing the client
 * key of client_id, checks the token.
 */
public class DataSafeUtil {
    /**
     * The time of the last token made, which the server needs to check it.
     */
    public static String code;

    public static String getApiToken(String action, long time, String clientKey) {
        // A side effect on shared static state. Read code right after this call and before any
        // other token is made, or it will carry the later time.
        code = String.valueOf(time);
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((action + time + clientKey).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two lower-case hex digits, giving a
                // 32-character token.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Every Java platform must support MD5, so this only wraps an exception that should
            // not occur.
            throw new IllegalStateException(e);
        }
    }
}
