/*
 * Core channel contract for setup, role reports and leaving. Setup happens in two stages,
 * initApplication with the Application and then init with an Activity, the order ExampleGame
 * follows. isSdkReady lets callers check readiness before other calls, and exit ends through
 * ExitCallback.
 */
package com.lanrenia.sdk.market.channel.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitApplicationCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.OaidCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;

/**
 * 渠道SDK：初始化、角色上报与退出
 */
public interface ChannelSdk {
    void initApplication(Application application, InitApplicationCallback callback);

    void init(Activity activity, InitCallback callback);

    boolean isSdkReady();

    void getOaid(Context context, OaidCallback oaidCallback);

    void updateGame(Activity activity);

    void uploadRoleInfo(Activity activity, GameRoleInfo roleInfo);

    void exit(Activity activity, ExitCallback callback);
}
