/*
 * Static logging helpers that tag every message MarketSDK and map debug, info and error to Log.d,
 * Log.i and Log.e.
 */
package com.lanrenia.sdk.market.util;

import android.util.Log;

/**
 * The SDK's logger.
 */
public class LogUtils {
    private static final String TAG = "MarketSDK";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
