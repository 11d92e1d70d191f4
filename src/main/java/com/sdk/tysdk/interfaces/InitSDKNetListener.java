/*
 * Reports the SDK init status as an int code.
 */
package com.sdk.tysdk.interfaces;

/**
 * The SDK init state: 1 initialised, 2 an update of the game is needed.
 */
public interface InitSDKNetListener {
    void onStatusChanged(int status);
}
