/*
 * Stand-in for the channel SDK's event listener (com.tygrm.sdk).
 */
package com.tygrm.sdk.cb;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;

public interface TYRSDKListener {
    /** 2 login success, 3 login failure. */
    void onLoginChange(int code, TYRLoginBean loginBean);

    void onLogout();

    /** 1 init success, 0 init failure. */
    void onInitChange(int code, String msg);

    /** 4 paid, 5 failed, 6 cancelled, 7 error. */
    void onPayResult(int code, TYRPayBean payBean);

    /** A null bean means the account was logged out in the switch. */
    void onSwitchAccount(TYRLoginBean loginBean);
}
