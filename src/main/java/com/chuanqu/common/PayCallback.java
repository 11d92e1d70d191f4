/*
 * Pay result: IPayInfo on success, otherwise a code and a message.
 */
package com.chuanqu.common;

import com.chuanqu.common.data.IPayInfo;

/**
 * 支付回调
 */
public interface PayCallback {
    void onSuccess(IPayInfo payInfo);

    void onFaild(int code, String msg);
}
