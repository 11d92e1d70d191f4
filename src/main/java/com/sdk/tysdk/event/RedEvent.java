/*
 * An event carrying an immutable flag for showing the unread-notice red dot, fixed when the event
 * is built.
 */
package com.sdk.tysdk.event;

/**
 * Posted with whether the user has an unread notice (the red dot).
 */
public class RedEvent {
    private final boolean showRed;

    public RedEvent(boolean showRed) {
        this.showRed = showRed;
    }

    public boolean isShowRed() {
        return showRed;
    }
}
