/*
 * Handles the server's reply to order creation. On code 1 it reads the server order id, reports
 * the created order, builds the IPayInfo and a PayResultCallback for the later check, and lets
 * shouldStartChannelPay decide whether startChannelPay runs. Any other code, a parse error or a
 * network error dismisses the loading dialog and fails the game's callback.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;

import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.lanrenia.sdk.market.net.ApiCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.util.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建订单回调
 */
class PayOrderCallback implements ApiCallback {
    final AbstractChannelSdk owner;
    final PayCallback callback;
    final Activity activity;
    final GameRoleInfo roleInfo;
    final OrderInfo orderInfo;

    PayOrderCallback(AbstractChannelSdk owner, PayCallback callback, Activity activity, GameRoleInfo roleInfo, OrderInfo orderInfo) {
        this.owner = owner;
        this.callback = callback;
        this.activity = activity;
        this.roleInfo = roleInfo;
        this.orderInfo = orderInfo;
    }

    @Override
    public void onResponse(String tag, Object response) {
        try {
            JSONObject o = new JSONObject(response.toString());
            int code = o.getInt("code");
            if (code == 1) {
                final JSONObject data = o.getJSONObject("data");
                // A missing orderId throws and becomes the -2 parse failure, so no order is
                // reported.
                final String sOrderId = data.getString("orderId");

                OrderTracker.getInstance().reportOrderCreated(activity, roleInfo, orderInfo, sOrderId);

                IPayInfo iPayInfo = new IPayInfo(orderInfo.getProductID(), orderInfo.getCPOrderID(), orderInfo.getProductName());
                PayCallback payResultCallback = new PayResultCallback(this, sOrderId, data);
                // When the hook returns false, the dialog stays up and the channel drives the rest
                // of the flow through payResultCallback.
                if (owner.shouldStartChannelPay(activity, data, roleInfo, orderInfo, iPayInfo, sOrderId, payResultCallback)) {
                    owner.loadingDialog.dismiss();
                    owner.startChannelPay(activity, data, roleInfo, orderInfo, callback);
                }
            } else {
                owner.loadingDialog.dismiss();
                callback.onFaild(code, o.getString("msg"));
            }
        } catch (JSONException e) {
            LogUtils.error(tag + e);
            e.printStackTrace();
            owner.loadingDialog.dismiss();
            // Code -2 covers both unparseable replies and onError below; only the message tells
            // them apart.
            callback.onFaild(-2, "订单创建异常，解析数据失败");
        }
    }

    @Override
    public void onError(String tag, Throwable throwable) {
        owner.loadingDialog.dismiss();
        callback.onFaild(-2, "订单创建异常");
    }
}
