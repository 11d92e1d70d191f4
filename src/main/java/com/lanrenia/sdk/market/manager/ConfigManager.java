/*
 * Singleton answering device and feature checks. isSwitchOn reads AppConfig's settings, so
 * AppConfig.load must have run first; isEmulator looks only at android.os.Build values. It also
 * stores a second channel name set from outside.
 */
package com.lanrenia.sdk.market.manager;

import android.os.Build;

import com.lanrenia.sdk.market.config.AppConfig;

/**
 * Switches from the game's settings, the device check and the second channel the server assigns.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();
    private String secondChannel;

    public static ConfigManager getInstance() {
        return instance;
    }

    public void setSecondChannel(String secondChannel) {
        this.secondChannel = secondChannel;
    }

    /**
     * A switch is on when its meta-data entry is true or 1.
     */
    public boolean isSwitchOn(String name) {
        String value = AppConfig.getValue(name);
        // Exact, case-sensitive match: "true" or "1" is on, while "TRUE", "yes", "0" or a missing
        // key (null) is off.
        return "true".equals(value) || "1".equals(value);
    }

    /**
     * True when the Build values are those of an emulator image.
     */
    public boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic")
                || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.equals("goldfish")
                || Build.HARDWARE.equals("ranchu")
                || Build.PRODUCT.startsWith("sdk");
    }
}
