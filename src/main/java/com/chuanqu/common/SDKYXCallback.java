/*
 * Process-wide singleton holding a single channel-logout listener that the game registers and
 * other code reads back through the getter. Setting a listener replaces the previous one. The
 * field stays null until the game sets it, so readers must check for null before calling
 * channelLogout.
 */
package com.chuanqu.common;

/**
 * Holds the callbacks the game registers for events the channel starts on its own.
 */
public class SDKYXCallback {
    private static final SDKYXCallback instance = new SDKYXCallback();
    private ChannelLogoutCallback channelLogoutCallback;

    public static SDKYXCallback getInstance() {
        return instance;
    }

    /**
     * 渠道登出（含切换账号）时通知游戏
     */
    public interface ChannelLogoutCallback {
        void channelLogout();
    }

    public ChannelLogoutCallback getChannelLogoutCallback() {
        return channelLogoutCallback;
    }

    public void setChannelLogoutCallback(ChannelLogoutCallback channelLogoutCallback) {
        this.channelLogoutCallback = channelLogoutCallback;
    }
}
