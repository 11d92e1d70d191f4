/*
 * Single-method callback signalling that the exit flow has finished.
 */
package com.chuanqu.common;

/**
 * 退出回调
 */
public interface ExitCallback {
    void exitFinish();
}
