/*
 * Reads the server's order check after a channel payment. Code 1 confirms the order and reports
 * success. Code -104 gets one more query, at once or delayed, guarded by the SDK's paying flag.
 * Any other code, a parse error or a network error fails the payment. Every ending path dismisses
 * the loading dialog and resets paying to true, so the next payment starts fresh.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;

import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.lanrenia.sdk.market.net.ApiCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.util.LogUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单校验回调
 */
class PayVerifyCallback implements ApiCallback {

    final AbstractChannelSdk owner;
    final Activity activity;
    final GameRoleInfo roleInfo;
    final OrderInfo orderInfo;
    final String orderId;
    final PayCallback callback;
    final IPayInfo payInfo;
    final Map params;

    PayVerifyCallback(AbstractChannelSdk owner, Activity activity, GameRoleInfo roleInfo, OrderInfo orderInfo, String orderId, PayCallback callback, IPayInfo payInfo, Map params) {
        this.owner = owner;
        this.activity = activity;
        this.roleInfo = roleInfo;
        this.orderInfo = orderInfo;
        this.orderId = orderId;
        this.callback = callback;
        this.payInfo = payInfo;
        this.params = params;
    }

    @Override
    public void onResponse(String tag, Object response) {
        try {
            JSONObject o = new JSONObject(response.toString());
            int code = o.getInt("code");
            if (code == 1) {
                owner.loadingDialog.dismiss();
                owner.paying = true;
                OrderTracker.getInstance().reportPaymentVerified(activity, roleInfo, orderInfo, orderId);
                callback.onSuccess(payInfo);
            } else if (code == -104) {
                // A true paying means this is the first -104 for the order. For example, -104 then
                // -104 gives one more query and then a failure with the second reply's msg, while
                // -104 then 1 succeeds.
                if (owner.paying) { // 第一次收到
                    owner.paying = false;
                    // 计时后继续查询
                    if (owner.shouldDelayRetry()) {
                        owner.mainHandler.postDelayed(new PayRetryTask(this), 3000);
                    } else {
                        // The immediate re-query builds a new PayVerifyCallback with the same
                        // fields; paying is already false, so it cannot loop.
                        owner.queryPayOrder(activity, roleInfo, orderInfo, payInfo, orderId, params, callback);
                    }
                } else {
                    owner.loadingDialog.dismiss();
                    owner.paying = true;
                    callback.onFaild(code, o.getString("msg"));
                }

            } else { // 其他失败状态
                owner.loadingDialog.dismiss();
                owner.paying = true;
                callback.onFaild(code, o.getString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            owner.paying = true;
            // Parse failures and network errors share code -1 here, unlike order creation, which
            // uses -2.
            callback.onFaild(-1, "支付失败");
        }
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        LogUtils.error(tag + throwable);
        owner.loadingDialog.dismiss();
        owner.paying = true;
        callback.onFaild(-1, "支付失败");
    }
}
