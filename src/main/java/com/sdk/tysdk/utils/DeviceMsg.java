/*
 * Collects the device id, a readable model string and the HTTP user agent once, when the object is
 * built.
 */
package com.sdk.tysdk.utils;

import android.content.Context;
import android.os.Build;

import java.io.Serializable;

import device.DeviceIds;

/**
 * The device facts the platform's requests carry.
 */
public class DeviceMsg implements Serializable {
    public String imeil;
    public String deviceinfo;
    public String userua;

    public DeviceMsg(Context context) {
        imeil = DeviceIds.getStableDeviceId(context);
        // Example shape: manufacturer, model, then "Android" and the release, joined by spaces.
        deviceinfo = Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
        // The system's default HTTP user agent, read from the http.agent property.
        userua = System.getProperty("http.agent");
    }
}
