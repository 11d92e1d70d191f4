/*
 * Runs on the main thread after a channel login success, sending the channel's uid and token as
 * the uid and token params to verifyLoginWithServer along with the game's own callback.
 */
package com.lanrenia.sdk.market.core;

import com.chuanqu.common.data.IUserInfo;

import java.util.HashMap;
import java.util.Map;

class LoginVerifyTask implements Runnable {

    final LoginCallbackProxy proxy;
    final IUserInfo userInfo;

    LoginVerifyTask(LoginCallbackProxy loginCallbackProxy, IUserInfo userInfo) {
        this.proxy = loginCallbackProxy;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", userInfo.getUserId());
        params.put("token", userInfo.getUserToken());
        proxy.owner.verifyLoginWithServer(proxy.activity, userInfo, params, proxy.callback);
    }
}
