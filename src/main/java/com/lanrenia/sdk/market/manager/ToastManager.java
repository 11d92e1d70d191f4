/*
 * Singleton that shows the text as a short Toast; Toast.makeText needs a thread with a Looper,
 * normally the main one.
 */
package com.lanrenia.sdk.market.manager;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short messages to the player.
 */
public class ToastManager {
    private static final ToastManager instance = new ToastManager();

    public static ToastManager getInstance() {
        return instance;
    }

    public void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
