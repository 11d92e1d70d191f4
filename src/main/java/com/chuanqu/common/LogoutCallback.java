/*
 * Success-only logout callback; it defines no failure method at all.
 */
package com.chuanqu.common;

/**
 * 登出回调
 */
public interface LogoutCallback {
    void onSuccess();
}
