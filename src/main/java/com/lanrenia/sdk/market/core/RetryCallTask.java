/*
 * Runnable that calls queryPayOrder again with the arguments held by a PayVerifyCallback, the same
 * call PayRetryTask makes.
 */
package com.lanrenia.sdk.market.core;

class RetryCallTask implements Runnable {

    final PayVerifyCallback callback;

    RetryCallTask(PayVerifyCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.queryPayOrder(callback.activity, callback.roleInfo, callback.orderInfo, callback.payInfo, callback.orderId, callback.params, callback.callback);
    }
}
