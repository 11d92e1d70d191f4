/*
 * Success-only callback for application-level setup; it has no failure method.
 */
package com.chuanqu.common;

/**
 * Application 初始化回调
 */
public interface InitApplicationCallback {
    void onSuccess();
}
