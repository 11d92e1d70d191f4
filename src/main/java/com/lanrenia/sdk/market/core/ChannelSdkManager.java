/*
 * Stateless singleton that forwards the channel-name query to ManbaChannelSdk's singleton.
 */
package com.lanrenia.sdk.market.core;

/**
 * Gives the channel in use.
 */
public class ChannelSdkManager {
    private static final ChannelSdkManager instance = new ChannelSdkManager();

    public static ChannelSdkManager getInstance() {
        return instance;
    }

    public String getChannelName() {
        return ManbaChannelSdk.getInstance().getChannelName();
    }
}
