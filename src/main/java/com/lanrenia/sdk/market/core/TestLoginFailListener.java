/*
 * A dialog click listener that fails the login callback with code -1 and a fixed message.
 */
package com.lanrenia.sdk.market.core;

import android.content.DialogInterface;

import com.chuanqu.common.LoginCallback;

/**
 * 测试登录失败回调
 */
class TestLoginFailListener implements DialogInterface.OnClickListener {

    final LoginCallback callback;

    /**
     * The sdk argument is not stored.
     */
    TestLoginFailListener(ManbaChannelSdk sdk, LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.onFaild(-1, "测试登录失败");
    }
}
