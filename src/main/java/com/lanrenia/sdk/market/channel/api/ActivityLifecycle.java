/*
 * Contract for forwarding a game Activity's lifecycle callbacks and its window, permission, result
 * and configuration events to channel code, one method per Android hook. The focus, permission,
 * result and configuration methods get no Activity, so an implementation that needs one must keep
 * it from an earlier call such as onCreate.
 */
package com.lanrenia.sdk.market.channel.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 游戏 Activity 的生命周期与事件
 */
public interface ActivityLifecycle {
    void onCreate(Activity activity);

    void onStart(Activity activity);

    void onRestart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onWindowFocusChanged(boolean hasFocus);

    void onAttachedToWindow(Activity activity);

    void onDetachedFromWindow(Activity activity);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onConfigurationChanged(Configuration newConfig);
}
