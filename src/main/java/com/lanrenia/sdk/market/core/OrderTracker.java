/*
 * Reports an order's milestones to the market server through a singleton. Each public method only
 * picks the event type, and report flattens the order and role into one field map for
 * ManbaApi.requestEvent. A null callback is passed, so this class never sees whether a report
 * arrived.
 */
package com.lanrenia.sdk.market.core;

import android.content.Context;

import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports an order's steps to the market server as events.
 */
public class OrderTracker {
    private static final OrderTracker instance = new OrderTracker();

    public static OrderTracker getInstance() {
        return instance;
    }

    public void reportOrderCreated(Context context, GameRoleInfo roleInfo, OrderInfo orderInfo, String orderId) {
        report(context, "orderCreated", roleInfo, orderInfo, orderId);
    }

    public void reportPaymentVerified(Context context, GameRoleInfo roleInfo, OrderInfo orderInfo, String orderId) {
        report(context, "paymentVerified", roleInfo, orderInfo, orderId);
    }

    private void report(Context context, String eventType, GameRoleInfo roleInfo, OrderInfo orderInfo, String orderId) {
        // A fresh map per call. orderInfo and roleInfo must be non-null, since every field below
        // is read through them.
        Map<String, Object> params = new HashMap<>();
        // orderId is the id the caller passes in, kept apart from cpOrderId, the game's own id
        // from OrderInfo.
        params.put("orderId", orderId);
        params.put("cpOrderId", orderInfo.getCPOrderID());
        params.put("amount", orderInfo.getAmount());
        params.put("productId", orderInfo.getProductID());
        params.put("productName", orderInfo.getProductName());
        params.put("gameRoleId", roleInfo.getGameRoleID());
        params.put("gameRoleName", roleInfo.getGameRoleName());
        params.put("serverID", roleInfo.getServerID());
        params.put("serverName", roleInfo.getServerName());
        ManbaApi.getInstance().requestEvent(context, eventType, params, null);
    }
}
