/*
 * Receives the channel's payment result for one server order. A failure closes the loading dialog
 * and passes straight through. A success builds the query params through getQueryOrderParams and
 * asks the server to confirm the order through queryPayOrder, and the final result goes to the
 * game's callback.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;

import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付回调
 */
class PayResultCallback implements PayCallback {

    final PayOrderCallback orderCallback;
    final String orderId;
    final JSONObject data;

    PayResultCallback(PayOrderCallback payCallback, String orderId, JSONObject responseData) {
        this.orderCallback = payCallback;
        this.orderId = orderId;
        this.data = responseData;
    }

    @Override
    public void onFaild(int code, String message) {
        orderCallback.owner.loadingDialog.dismiss();
        orderCallback.callback.onFaild(code, message);
    }

    @Override
    public void onSuccess(IPayInfo iPayInfo) {
        AbstractChannelSdk owner = orderCallback.owner;
        Activity activity = orderCallback.activity;
        GameRoleInfo roleInfo = orderCallback.roleInfo;
        OrderInfo orderInfo = orderCallback.orderInfo;
        // The IPayInfo here is the one the channel reported, not the one built at order creation,
        // and the game receives it when the check succeeds.
        Map<String, Object> params = owner.getQueryOrderParams(activity, data, roleInfo, orderInfo, iPayInfo, orderId);
        owner.queryPayOrder(activity, roleInfo, orderInfo, iPayInfo, orderId, params, orderCallback.callback);
    }
}
