/*
 * Keeps the game's settings in a static map filled by load, along with a user id and channel names
 * that other code sets. load reads the manifest meta-data, stores every value as text, then
 * rebuilds the ApiPaths URLs. getValue, getChannelCode, ConfigManager's switches and the URLs are
 * therefore only meaningful after load has run.
 */
package com.lanrenia.sdk.market.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanrenia.sdk.market.util.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's settings, read from the application's meta-data in its manifest, and the logged-in
 * user's ids.
 */
public class AppConfig {
    private static final Map<String, String> values = new HashMap<>();
    private static String userId;
    private static String originalChannel;
    private static String channelName;

    /**
     * Loads every meta-data entry as text (game_id, channel_code, market_base_url, switches) and
     * builds the market server's URLs from market_base_url.
     */
    public static void load(Context context) {
        // Cleared first, so a reload drops keys no longer present.
        values.clear();
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (metaData != null) {
                for (String key : metaData.keySet()) {
                    // String.valueOf stores every type as text: an integer 1001 becomes "1001", a
                    // boolean true becomes "true" and null becomes "null".
                    values.put(key, String.valueOf(metaData.get(key)));
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves the map empty, and the URLs are still rebuilt, from a null
            // base.
            LogUtils.error("AppConfig: " + e);
        }
        ApiPaths.setBaseUrl(getValue("market_base_url"));
    }

    public static String getValue(String key) {
        return values.get(key);
    }

    public static String getChannelCode() {
        return getValue("channel_code");
    }

    public static void setUserId(String uid) {
        userId = uid;
    }

    public static String getUid() {
        return userId;
    }

    /**
     * The channel the user first came from, and the channel in use now.
     */
    public static void setOriginalChannel(String originalChannel, String channelName) {
        AppConfig.originalChannel = originalChannel;
        AppConfig.channelName = channelName;
    }
}
