/*
 * Runnable that repeats the order check with the exact arguments stored in a PayVerifyCallback;
 * PayVerifyCallback posts it with a 3000 ms delay when shouldDelayRetry is true.
 */
package com.lanrenia.sdk.market.core;

class PayRetryTask implements Runnable {

    final PayVerifyCallback verifyCallback;

    PayRetryTask(PayVerifyCallback verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    @Override
    public void run() {
        // 继续查询
        verifyCallback.owner.queryPayOrder(verifyCallback.activity, verifyCallback.roleInfo, verifyCallback.orderInfo,
                verifyCallback.payInfo, verifyCallback.orderId, verifyCallback.params, verifyCallback.callback);
    }
}
