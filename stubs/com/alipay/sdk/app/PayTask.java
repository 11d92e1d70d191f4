/*
 * Stand-in for Alipay's pay SDK (com.alipay.sdk), a billing service outside this project: it
 * answers unpaid (resultStatus 6001) unless a test's own call sets it to pay (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean pays;

    public PayTask(Activity activity) {
    }

    /**
     * Makes the following payV2 calls pay (true) or stay unpaid (false).
     */
    public static void setPays(boolean pay) {
        pays = pay;
    }

    /**
     * This stub ignores orderInfo, showPayLoading and the activity and returns a fixed map at
     * once. Alipay's payV2 instead opens its pay screen for that order and blocks until the
     * payment ends.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", pays ? "9000" : "6001");
        result.put("memo", pays ? "" : "unpaid");
        result.put("result", "");
        return result;
    }
}
