/*
 * One-method payment contract: the role and order travel with the Activity, and the outcome
 * returns through PayCallback.
 */
package com.lanrenia.sdk.market.channel.api;

import android.app.Activity;

import com.chuanqu.common.PayCallback;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

/**
 * 渠道支付
 */
public interface ChannelPayment {
    void pay(Activity activity, GameRoleInfo gameRoleInfo, OrderInfo orderInfo, PayCallback callback);
}
