/*
 * Gives channel SDKs a base class in which the lifecycle, window, permission and intent hooks only
 * log, while login and payment run through a shared server flow. login wraps the game's callback
 * in LoginCallbackProxy. A channel's channelLogin success is then posted to the main thread and
 * checked by verifyLoginWithServer before the game hears of it. pay shows a loading dialog and
 * asks the server to create an order, and PayOrderCallback, PayResultCallback and
 * PayVerifyCallback then drive the channel payment and the order check. Those callbacks share the
 * loadingDialog, paying and mainHandler fields, and the verify step resets paying when a payment
 * ends.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.chuanqu.common.DeleteAccountCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.OaidCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.lanrenia.sdk.market.channel.api.ActivityLifecycle;
import com.lanrenia.sdk.market.channel.api.ChannelAccount;
import com.lanrenia.sdk.market.channel.api.ChannelContext;
import com.lanrenia.sdk.market.channel.api.ChannelIntentHandler;
import com.lanrenia.sdk.market.channel.api.ChannelPayment;
import com.lanrenia.sdk.market.channel.api.ChannelSdk;
import com.lanrenia.sdk.market.manager.ConfigManager;
import com.lanrenia.sdk.market.manager.ToastManager;
import com.lanrenia.sdk.market.config.AppConfig;
import com.lanrenia.sdk.market.net.ApiCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.util.DialogFactory;
import com.lanrenia.sdk.market.util.LogUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道的抽象类
 * 不需要实现的接口，在这里抽象实现
 */
public abstract class AbstractChannelSdk implements ChannelSdk, ChannelAccount, ChannelPayment, ActivityLifecycle, ChannelContext, ChannelIntentHandler {

    /**
     * Handler on the main looper, created on first use in runOnMainThread; PayVerifyCallback posts
     * its delayed re-query on it.
     */
    protected Handler mainHandler;
    /**
     * The loading dialog of the Activity that last started a login or payment; both reuse it, and a
     * call from another Activity builds a new one.
     */
    protected Dialog loadingDialog;
    /**
     * Stays true until the order check first answers -104. PayVerifyCallback then sets it false
     * and queries once more, and it sets it back to true when the check ends in success or
     * failure. A second -104 in a row therefore fails the payment.
     */
    protected boolean paying = true;

    @Override
    public void getOaid(Context context, OaidCallback oaidCallback) {
        LogUtils.info("getOaid() called with: context = [" + context + "], oaidCallback = [" + oaidCallback + "]");
        // The default calls onSuccess at once without fetching any identifier.
        oaidCallback.onSuccess();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        LogUtils.info("onWindowFocusChanged() called with: hasFocus = [" + hasFocus + "]");
    }

    @Override
    public void onAttachedToWindow(Activity activity) {
        LogUtils.debug("onAttachedToWindow");
    }

    @Override
    public void onDetachedFromWindow(Activity activity) {
        LogUtils.debug("onDetachedFromWindow");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.info("onRequestPermissionsResult() called with: requestCode = [" + requestCode + "], permissions = [" + Arrays.toString(permissions) + "], grantResults = [" + Arrays.toString(grantResults) + "]");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.debug("onActivityResult");
    }

    @Override
    public void login(Activity activity, LoginCallback callback) {
        // Failures from the channel reach the game unchanged, but a success goes through a server
        // check on the main thread first.
        this.channelLogin(activity, new LoginCallbackProxy(this, activity, callback));
    }

    protected void channelLogin(Activity activity, LoginCallback loginCallback) {
        // Hook for the channel's own login; the default only logs and never calls loginCallback,
        // so login only finishes when a subclass overrides it. The callback passed in is the
        // LoginCallbackProxy built in login.
        LogUtils.info("channelLogin() called with: activity = [" + activity + "], callback = [" + loginCallback + "]");
    }

    /**
     * 查看登录状态
     * 此方法为渠道获取相关数据，以便进行登录的上报
     * 如需参数，可在此进行补充
     *
     * @param params 随登录请求提交的参数
     */
    protected void verifyLoginWithServer(final Activity activity, final IUserInfo iUserInfo, Map<String, Object> params, final LoginCallback loginCallback) {

        // The dialog is rebuilt when it is missing or owned by a different Activity, because an
        // Android dialog is tied to the window of the Activity it was created for.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = DialogFactory.createLoadingDialog(activity);
        }

        loadingDialog.show();

        // Sends the uid and token set by LoginVerifyTask; login succeeds only if the reply has
        // code 1 and a data object.
        ManbaApi.getInstance().requestRoleReport(activity, params, new ApiCallback() {
            @Override
            public void onResponse(String tag, Object response) {
                // Dismissed before parsing, so a malformed reply also clears the loading state.
                loadingDialog.dismiss();
                try {
                    JSONObject o = new JSONObject(response.toString());
                    int code = o.getInt("code");
                    // Any other code goes to the game with the server's msg. If msg is missing,
                    // getString throws and the outer catch leads to the generic -2 failure below.
                    if (code == 1) {
                        JSONObject data = o.getJSONObject("data");
                        try {
                            // second_channel is optional and is stored as "0" when it is absent or
                            // unreadable.
                            ConfigManager.getInstance().setSecondChannel(data.getString("second_channel"));
                        } catch (Exception e) {
                            ConfigManager.getInstance().setSecondChannel("0");
                        }
                        String newToken = "";
                        try {
                            Log.i("loginCallBackToken", "onResponse: loginCallBackToken");
                            // Token handed to the game; stays empty when the server sends none.
                            newToken = data.getString("loginCallBackToken");
                        } catch (Exception ignored) {
                        }
                        try {

                            // uid and username are required: if either is missing, the inner catch
                            // swallows the error and control falls through to the -2 failure at
                            // the end.
                            String uid = data.getString("uid");
                            String username = data.getString("username");
                            // 返回 original_uid 时以其作为回调给游戏的用户ID
                            String originalUid = uid;
                            try {
                                // When original_uid is present the game gets it instead of uid.
                                // For example, data {uid:"5", original_uid:"9"} with no
                                // original_channel yields originalUid "9", and setOriginalChannel
                                // is skipped when its getString throws.
                                originalUid = data.getString("original_uid");
                                AppConfig.setOriginalChannel(data.getString("original_channel"), ChannelSdkManager.getInstance().getChannelName());
                            } catch (JSONException ignore) {
                                // ignore
                            }
                            // AppConfig keeps the server uid even when the game is given
                            // original_uid.
                            AppConfig.setUserId(uid);

                            // 模拟器・驼峰登录
                            if (ConfigManager.getInstance().isEmulator()) {
                                // On an emulator with the camel_case switch on, a second server
                                // request decides whether the login may go ahead, and the return
                                // skips the direct success below.
                                if (ConfigManager.getInstance().isSwitchOn("camel_case")) {
                                    checkEmulatorLogin(activity, new IUserInfo(originalUid, username, newToken), loginCallback);
                                    return;
                                }
                            }

                            loginCallback.onSuccess(new IUserInfo(originalUid, username, newToken));
                            // This return keeps the fall-through -2 failure from also firing after
                            // a success.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        loginCallback.onFaild(code, o.getString("msg"));
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached only after a JSONException in one of the try blocks above.
                loginCallback.onFaild(-2, "服务器验签错误");
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                loadingDialog.dismiss();
                // onError results get the same -2 code and message as an unparseable reply.
                loginCallback.onFaild(-2, "服务器验签错误");
            }
        });
    }

    @Override
    public void updateGame(Activity activity) {
        LogUtils.info("updateGame() called");
    }

    @Override
    public void handIntent(Intent intent) {
        LogUtils.debug("handIntent");
    }

    @Override
    public void onStart(Activity activity) {
        LogUtils.debug("onStart");
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtils.debug("onRestart");
    }

    @Override
    public void onResume(Activity activity) {
        LogUtils.debug("onResume");
    }

    @Override
    public void onPause(Activity activity) {
        LogUtils.debug("onPause");
    }

    @Override
    public void onStop(Activity activity) {
        LogUtils.debug("onStop");
    }

    // 结束整个进程
    @Override
    public void onDestroy(Activity activity) {
        LogUtils.debug("onDestroy");
        // Killing the process here means nothing after onDestroy runs; a subclass that overrides
        // onDestroy without calling super keeps the process alive.
        Process.killProcess(Process.myPid());
    }

    @Override
    public void attachBaseContext(Context base) {
        LogUtils.info("attachBaseContext() called with: base = [" + base + "]");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        LogUtils.info("onConfigurationChanged() called with: newConfig = [" + newConfig + "]");
    }

    @Override
    public void onCreate(Activity activity) {
        LogUtils.info("onCreate() called with: activity = [" + activity + "]");
    }

    @Override
    public void deleteAccount(Activity activity, List<GameRoleInfo> allRoleInfo, final DeleteAccountCallback callback) {
        LogUtils.info("deleteAccount() called with: activity = [" + activity + "], allRoleInfo = [" + allRoleInfo + "], callback = [" + callback + "]");
        // The default rejects account deletion with code -1, so the caller still gets an answer.
        callback.onFailed(-1, "暂不支持");
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.debug("onNewIntent");
    }

    @Override
    public void pay(final Activity activity, final GameRoleInfo gameRoleInfo, final OrderInfo orderInfo, final PayCallback callback) {
        // Same per-Activity reuse rule as in verifyLoginWithServer; PayOrderCallback and the later
        // callbacks are responsible for dismissing the dialog.
        if (loadingDialog == null || loadingDialog.getOwnerActivity() != activity) {
            loadingDialog = DialogFactory.createLoadingDialog(activity);
        }

        loadingDialog.show();
        // The channel's extras string goes with the create-order request, and PayOrderCallback
        // handles the reply.
        ManbaApi.getInstance().requestCreateOrder(activity, gameRoleInfo, orderInfo, getCreateOrderExtras(activity, gameRoleInfo, orderInfo), new PayOrderCallback(this, callback, activity, gameRoleInfo, orderInfo));
    }

    /**
     * 支付前的准备工作
     *
     * @return 返回 true 继续进行渠道支付
     */
    protected boolean shouldStartChannelPay(Activity activity, JSONObject responseData, GameRoleInfo gameRoleInfo, OrderInfo orderInfo, IPayInfo iPayInfo, String sOrderId, PayCallback callback) {
        // By default the flow goes straight on to startChannelPay. A channel that returns false
        // keeps the loading dialog up and reports through the given callback, which is the
        // PayResultCallback that queries the order on success.
        LogUtils.info("channelPay() called with: activity = [" + activity + "], data = [" + responseData + "], gameRoleInfo = [" + gameRoleInfo + "], orderInfo = [" + orderInfo + "], iPayInfo = [" + iPayInfo + "], sOrderId = [" + sOrderId + "], callback = [" + callback + "]");
        return true;
    }

    void startChannelPay(Activity activity, JSONObject data, GameRoleInfo gameRoleInfo, OrderInfo orderInfo, PayCallback payCallback) {
        // Hook called once the server order exists; the default only logs and reports no result.
        // It receives the game's own PayCallback.
        LogUtils.info("channelPay() called with: activity = [" + activity + "], data = [" + data + "], gameRoleInfo = [" + gameRoleInfo + "], orderInfo = [" + orderInfo + "], callback = [" + payCallback + "]");
    }

    /**
     * 创建订单时随请求提交的额外参数
     */
    public String getCreateOrderExtras(Activity activity, GameRoleInfo gameRoleInfo, OrderInfo orderInfo) {
        LogUtils.info("getCreateOrderSExtrasParams() called with: activity = [\" + activity + \"], gameRoleInfo = [" + gameRoleInfo + "], orderInfo = [" + orderInfo + "]");
        // By default nothing is added: an empty string is sent as the order's extras.
        return "";
    }

    /**
     * 支付完成后，查询平台订单时，需要渠道补充的参数。
     */
    protected Map<String, Object> getQueryOrderParams(Activity activity, JSONObject responseData, GameRoleInfo gameRoleInfo, OrderInfo orderInfo, IPayInfo iPayInfo, String sOrderId) {
        LogUtils.info("getQueryOrderParams() called with: activity = [" + activity + "], data = [" + responseData + "], gameRoleInfo = [" + gameRoleInfo + "], orderInfo = [" + orderInfo + "], iPayInfo = [" + iPayInfo + "], sOrderId = [" + sOrderId + "]");
        // Base query parameters are the server order id and the role's user id. PayVerifyCallback
        // keeps this map and resends it unchanged on a re-query.
        Map<String, Object> params = new HashMap<>();
        params.put("orderId", sOrderId);
        params.put("uid", gameRoleInfo.getUserId());
        return params;
    }

    /**
     * 为了应对，查询订单时返回订单失败。增加延时查询一次机制
     *
     * @return 默认为false 关闭该延时
     */
    protected boolean shouldDelayRetry() {
        // With false, a first -104 from the order check is queried again at once; with true, the
        // query runs again after 3000 ms on mainHandler.
        return false;
    }

    /**
     * 校验订单
     */
    protected void queryPayOrder(Activity activity, GameRoleInfo gameRoleInfo, OrderInfo orderInfo, IPayInfo info, String orderId, Map<String, Object> params, PayCallback callback) {
        // Each call builds a new PayVerifyCallback that carries params, so a retry comes back here
        // with the same map.
        ManbaApi.getInstance().requestUserCheck(activity, params, new PayVerifyCallback(this, activity, gameRoleInfo, orderInfo, orderId, callback, info, params));
    }

    private void checkEmulatorLogin(Activity activity, IUserInfo userInfo, LoginCallback callback) {
        // Asks the server whether camel_case is on for this user; the login goes through only if
        // the reply's data.camel_case is true.
        ManbaApi.getInstance().requestSwitchState(activity, "camel_case", userInfo.getUserId(), new ApiCallback() {
            @Override
            public void onResponse(String tag, Object response) {
                // Starts false, so an unparseable reply or a missing field counts as not allowed.
                boolean flag = false;
                try {
                    JSONObject o = new JSONObject(response.toString());
                    JSONObject data = o.getJSONObject("data");
                    flag = data.getBoolean("camel_case");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (flag) { // 模拟器登录
                    callback.onSuccess(userInfo);
                } else { // 不允许模拟器登录
                    // On refusal a toast is shown and the login callback is not called; onError
                    // below does the same.
                    ToastManager.getInstance().show(activity, "游戏暂不支持模拟器设备登录");
                }
            }

            @Override
            public void onError(String tag, Throwable throwable) {
                ToastManager.getInstance().show(activity, "游戏暂不支持模拟器设备登录");
            }
        });
    }

    protected void runOnMainThread(Runnable runnable) {
        if (mainHandler == null) {
            // Created on first use; post always queues the runnable, so it runs later even when
            // called from the main thread.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
