/*
 * Keeps a single repeating heartbeat on the main thread. Each run sends one heartbeat and
 * schedules the next.
 */
package com.sdk.tysdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.sdk.tysdk.handle.NetHandler;

/**
 * The session heartbeat sent to the platform while the user is signed in.
 */
public class HeartbeatUtils {
    /**
     * Kept so the next openHeartbeat can cancel this timer.
     */
    private static Handler handler;
    private static Runnable beat;

    /**
     * Sends NetHandler.sendHeartbeat every interval seconds from now on, in place of any earlier
     * timer.
     */
    public static void openHeartbeat(final int interval) {
        if (handler != null) {
            // Stops the earlier beat, so calling this again changes the interval instead of adding
            // a second timer.
            handler.removeCallbacks(beat);
        }
        final Handler h = new Handler(Looper.getMainLooper());
        beat = new Runnable() {
            @Override
            public void run() {
                NetHandler.sendHeartbeat(null);
                // Schedules itself again. Example: interval 30 sends a beat every 30000 ms, and it
                // never stops on its own.
                h.postDelayed(this, interval * 1000L);
            }
        };
        handler = h;
        // The first beat waits a full interval; none is sent immediately.
        h.postDelayed(beat, interval * 1000L);
    }
}
