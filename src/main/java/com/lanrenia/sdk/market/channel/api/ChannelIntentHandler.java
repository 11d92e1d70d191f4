/*
 * Two hooks for a game Activity's Intents: handIntent and onNewIntent.
 */
package com.lanrenia.sdk.market.channel.api;

import android.content.Intent;

/**
 * 游戏收到的 Intent
 */
public interface ChannelIntentHandler {
    void handIntent(Intent intent);

    void onNewIntent(Intent intent);
}
