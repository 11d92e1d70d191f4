/*
 * Forwards tagged debug and error messages straight to Android's Log, adding nothing.
 */
package com.sdk.tysdk.utils;

import android.util.Log;

/**
 * The platform SDK's log.
 */
public class LG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
