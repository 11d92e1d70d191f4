/*
 * Receives exactly one of three outcomes from Dialogs.showRealName.
 */
package com.sdk.tysdk.interfaces;

/**
 * The outcome of the real-name dialog.
 */
public interface RealNameListener {
    void onClose();

    void onFail();

    void onSuccess();
}
