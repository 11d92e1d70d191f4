/*
 * Delivers a result as a plain Object, so callers must cast it to the type their call produces.
 */
package com.sdk.tysdk.interfaces;

/**
 * A platform call's result: the data on success; an ErrorMsg, OnetError, text or null on failure.
 */
public interface NetCallBack {
    void onInitSuccess(Object data);

    void onInitFail(Object error);
}
