/*
 * Hook passing the Application's attachBaseContext call on to channel code.
 */
package com.lanrenia.sdk.market.channel.api;

import android.content.Context;

/**
 * Application 的 Context 事件
 */
public interface ChannelContext {
    void attachBaseContext(Context base);
}
