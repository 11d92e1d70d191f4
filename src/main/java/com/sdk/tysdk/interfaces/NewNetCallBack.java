/*
 * Typed result callback: the parsed data on success, an OnetError on failure.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.OnetError;

/**
 * A platform call's result: the parsed data, or the error (null where the call has none).
 */
public interface NewNetCallBack<T> {
    void onSuccess(T data);

    void onFail(OnetError error);
}
