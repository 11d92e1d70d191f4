/*
 * Wraps the pay page URL of a third-party order under zpayconfig.
 */
package com.sdk.tysdk.bean;

/**
 * The platform's third-party pay order reply.
 */
public class ZYFPayBean {
    public ZpayConfig zpayconfig;

    /**
     * The pay page of the order.
     */
    public static class ZpayConfig {
        public String url;
    }
}
