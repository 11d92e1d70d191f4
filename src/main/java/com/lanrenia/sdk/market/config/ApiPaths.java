/*
 * Static endpoint URLs, all rebuilt together by setBaseUrl, which is package-private so config
 * code such as AppConfig.load sets them; every field is null until then.
 */
package com.lanrenia.sdk.market.config;

/**
 * The market server's URLs, built from the market_base_url setting when the settings load.
 */
public class ApiPaths {
    public static String configUrl;
    public static String createOrderUrl;
    public static String roleReportUrl;
    public static String userCheckUrl;
    public static String switchStateUrl;
    public static String eventUrl;

    static void setBaseUrl(String baseUrl) {
        // A slash is added only if missing, so each URL is the base, one slash, then the path. A
        // null base yields the bare path, e.g. sdk/config.
        String base = baseUrl == null ? "" : baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        configUrl = base + "sdk/config";
        createOrderUrl = base + "sdk/order/create";
        roleReportUrl = base + "sdk/role/report";
        userCheckUrl = base + "sdk/user/check";
        switchStateUrl = base + "sdk/switch/state";
        eventUrl = base + "sdk/event";
    }
}
