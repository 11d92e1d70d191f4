/*
 * Singleton that hands every posted event straight to EventBus.getDefault(), so subscribers
 * register with EventBus itself.
 */
package com.sdk.tysdk.TYEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The platform SDK's event bus: hands events on to EventBus's default bus.
 */
public class TYEvent {
    private static final TYEvent DEFAULT = new TYEvent();

    public static TYEvent getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
