/*
 * Success-only callback; it carries no value, only the completion signal.
 */
package com.chuanqu.common;

/**
 * OAID 回调
 */
public interface OaidCallback {
    void onSuccess();
}
