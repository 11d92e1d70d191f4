/*
 * Sits between the channel's login and the game's LoginCallback: failures pass straight through,
 * while a success is posted to the main thread as a LoginVerifyTask so the server can check the
 * user before the game is told.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;

import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.data.IUserInfo;

/**
 * 登录回调代理
 */
class LoginCallbackProxy implements LoginCallback {

    final AbstractChannelSdk owner;
    final Activity activity;
    final LoginCallback callback;

    LoginCallbackProxy(AbstractChannelSdk abstractChannelSdk, Activity activity, LoginCallback callback) {
        this.owner = abstractChannelSdk;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFaild(int code, String message) {
        callback.onFaild(code, message);
    }

    @Override
    public void onSuccess(final IUserInfo userInfo) {
        owner.runOnMainThread(new LoginVerifyTask(this, userInfo));
    }

}
