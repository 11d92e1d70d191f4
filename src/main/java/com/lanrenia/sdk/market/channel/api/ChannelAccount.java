/*
 * Account contract a channel implements: login answers through LoginCallback and logout through
 * LogoutCallback. deleteAccount receives every role of the player, with a callback that defines
 * only failure.
 */
package com.lanrenia.sdk.market.channel.api;

import android.app.Activity;

import com.chuanqu.common.DeleteAccountCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.LogoutCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;

import java.util.List;

/**
 * 渠道账号
 */
public interface ChannelAccount {
    void login(Activity activity, LoginCallback callback);

    void logout(LogoutCallback callback);

    boolean isAccountSwitchSupported();

    void deleteAccount(Activity activity, List<GameRoleInfo> allRoleInfo, DeleteAccountCallback callback);
}
