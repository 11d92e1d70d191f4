/*
 * Writes SDK flags to the private SharedPreferences file "tysdk".
 */
package com.sdk.tysdk.db.shareprefreneces;

import android.content.Context;

/**
 * The platform SDK's saved preferences.
 */
public class PreferencesUtils {
    private static final String NAME = "tysdk";

    /**
     * Saves whether the SDK init finished (key "inited").
     */
    public static void saveInitedStatus(boolean inited, Context context) {
        // apply() updates the in-memory value at once and writes to disk in the background, so a
        // reader in this process sees the new value straight away.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean("inited", inited).apply();
    }
}
