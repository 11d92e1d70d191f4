/*
 * A dialog click listener that runs a test login. It posts a fixed uid and token to the user-check
 * endpoint through ManbaApi. When a response comes back it reports success with a test user built
 * from that uid. When the request errors it reports failure with code -1.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;
import android.content.DialogInterface;

import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.data.IUserInfo;
import com.lanrenia.sdk.market.net.ApiCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 测试登录成功回调
 */
class TestLoginSuccessListener implements DialogInterface.OnClickListener {

    final Activity activity;
    final LoginCallback callback;

    /**
     * The sdk argument is not stored. Only the activity and callback are kept for the click.
     */
    TestLoginSuccessListener(ManbaChannelSdk sdk, Activity activity, LoginCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The same uid goes into the check request and into the user handed to onSuccess.
        String testUid = "cc7477";
        Map<String, Object> checkParams = new HashMap<>();
        checkParams.put("uid", testUid);
        checkParams.put("accessToken", "123456");
        ManbaApi.getInstance().requestUserCheck(
                activity,
                checkParams,
                new ApiCallback() {
                    @Override
                    public void onResponse(String url, Object resultStr) {
                        // Any response counts as success. The response body is not inspected.
                        callback.onSuccess(new IUserInfo(testUid, "测试账号", "123456"));
                    }

                    @Override
                    public void onError(String url, Throwable error) {
                        callback.onFaild(-1, "服务器验签错误");
                    }
                }
        );
    }
}
