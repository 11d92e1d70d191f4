/*
 * Deletion callback with only a failure path: an error code and message.
 */
package com.chuanqu.common;

/**
 * 注销账号回调
 */
public interface DeleteAccountCallback {
    void onFailed(int code, String msg);
}
