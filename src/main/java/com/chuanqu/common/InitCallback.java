/*
 * Activity-level init result: onSuccess, or onFaild with a code and message.
 */
package com.chuanqu.common;

/**
 * 初始化回调
 */
public interface InitCallback {
    void onSuccess();

    void onFaild(int code, String msg);
}
