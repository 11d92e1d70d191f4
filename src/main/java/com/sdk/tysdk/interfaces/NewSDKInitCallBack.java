/*
 * Delivers the parsed init reply, or the error the init request failed with.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.OnetError;

/**
 * The result of the platform's SDK init request.
 */
public interface NewSDKInitCallBack {
    void onInitSuccess(NewInitSdkBean newInitSdkBean);

    void onInitFail(OnetError error);
}
