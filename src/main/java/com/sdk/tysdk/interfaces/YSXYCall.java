/*
 * Delivers the init config, or a plain code and message when it fails.
 */
package com.sdk.tysdk.interfaces;

import com.sdk.tysdk.bean.NewInitSdkBean;

/**
 * The init reply wanted only for its agreement (privacy) settings.
 */
public interface YSXYCall {
    void onConfig(NewInitSdkBean config);

    void onError(int code, String msg);
}
