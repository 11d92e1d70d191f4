/*
 * Adapts the TYRSDK singleton to the game's common callback interfaces. init registers one
 * listener that turns the SDK's numeric status codes into InitCallback, LoginCallback and
 * PayCallback calls, while login and pay only store the caller's callback and start the SDK flow.
 * The stored callbacks are state shared between those request methods and the listener, which
 * clears them after a final result. Results reach the stored callbacks only through the listener
 * that init registers. The handle* methods forward Activity lifecycle events unchanged, and
 * initApplication feeds the SDK the Application startup steps.
 */
package com.lanrenia.sdk.market.manba;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.SDKYXCallback;
import com.chuanqu.common.data.IPayInfo;
import com.chuanqu.common.data.IUserInfo;
import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.TYRSDKListener;
import com.tygrm.sdk.core.TYRSDK;

public class ManBaApi {
    /**
     * Pending login request. login sets it and the listener clears it once code 2 or 3 arrives, so
     * a newer login replaces an older one that is still waiting.
     */
    private LoginCallback loginCallback;
    private PayCallback payCallback;
    /**
     * Order data saved by pay and handed back unchanged to payCallback.onSuccess when code 4
     * arrives.
     */
    private IPayInfo payInfo;
    /**
     * True only while a re-initialization started by onSwitchAccount is pending; the inner
     * onSuccess checks it and resets it, so that path reports the logout once.
     */
    private boolean switchingAccount = false;


    public void exit(Activity activity, ExitCallback callback) {
        // onKeyDown hands the exit decision to the SDK, which answers through ExitBackCallback on
        // either its channel or its game exit path.
        TYRSDK.getInstance().onKeyDown(activity, new ExitBackCallback(this, callback, activity));
    }
    public void init(Activity activity, InitCallback callback) {
        TYRSDK.getInstance().TYRInit(activity, new TYRSDKListener() {
            @Override
            public void onLoginChange(int code, TYRLoginBean tyrLoginBean) {
                Log.d("ManBaApi", "onLoginChange() called with: code = [" + code + "], tyrLoginBean = [" + tyrLoginBean + "]");
                // Code 2 is success and 3 is failure. Any other code returns before the callback
                // is cleared, so the login stays pending until one of these two codes arrives.
                switch (code) {
                    case 2://成功
                        if (loginCallback == null) {
                            break;
                        }
                        loginCallback.onSuccess(new IUserInfo(tyrLoginBean.getsID(), "", tyrLoginBean.getToken()));
                        break;
                    case 3://失败
                        if (loginCallback == null) {
                            break;
                        }
                        loginCallback.onFaild(code, tyrLoginBean.getMsg());
                        break;
                    default:
                        return;
                }
                // Reached only after code 2 or 3, which makes each login callback one-shot.
                loginCallback = null;
            }

            @Override
            public void onLogout() {
                // Posted to the activity's UI thread so the game's logout handler runs there,
                // whichever thread the SDK calls from.
                activity.runOnUiThread(() -> SDKYXCallback.getInstance().getChannelLogoutCallback().channelLogout());
            }

            @Override
            public void onInitChange(int code, String msg) {
                // Code 0 reports failure and 1 reports success; other codes are ignored, so the
                // caller hears nothing until one of these two arrives.
                switch (code) {
                    case 0: //初始化失败
                        callback.onFaild(code, msg);
                        break;
                    case 1://初始化成功
                        callback.onSuccess();
                        break;
                    default:
                        break;
                }
            }


            @Override
            public void onPayResult(int code, TYRPayBean tyrPayBean) {
                Log.i("ManBaApi", "onPayResult: " + code + "   msg=" + tyrPayBean.getMsg());
                // Code 4 is success and 6 is cancel; 5 and 7 are failures reported with code -1
                // and the SDK message. An unknown code, or a missing callback, returns without
                // clearing state.
                switch (code) {
                    case 4:
                        if (payCallback == null) {
                            return;
                        }
                        payCallback.onSuccess(payInfo);
                        break;
                    case 5:
                        if (payCallback == null) {
                            return;
                        }
                        payCallback.onFaild(-1, "code = " + code + "msg = " + tyrPayBean.getMsg());
                        break;
                    case 6:
                        if (payCallback == null) {
                            return;
                        }
                        payCallback.onFaild(-1, "支付取消");
                        break;
                    case 7:
                        if (payCallback == null) {
                            return;
                        }
                        payCallback.onFaild(-1, "code = " + code + "msg = " + tyrPayBean.getMsg());
                        break;
                    default:
                        return;
                }
                // Clearing both fields after a handled result stops a repeated or late SDK event
                // from reporting the same order twice.
                payCallback = null;
                payInfo = null;
            }

            @Override
            public void onSwitchAccount(TYRLoginBean tyrLoginBean) {
                Log.i("ManBaApi", "onSwitchAccount: " + tyrLoginBean);
                // A null bean means the account was logged out, so the SDK is initialized again
                // and the logout is reported only after that init succeeds. A non-null bean
                // reports the logout at once.
                if (tyrLoginBean == null) {
                    // re-initialize after the account was logged out
                    switchingAccount = true;
                    // Calling init again registers a fresh listener and repeats onCreate; its
                    // result also goes to the InitCallback of the original init call.
                    init(activity, new InitCallback() {
                        @Override
                        public void onFaild(int code, String msg) {
                            callback.onFaild(code, msg);
                        }

                        @Override
                        public void onSuccess() {
                            if (switchingAccount) {
                                Log.i("ManBaApi", "onSuccess: 退出账号后初始化");
                                switchingAccount = false;
                                callback.onSuccess();
                                SDKYXCallback.getInstance().getChannelLogoutCallback().channelLogout();
                            }
                        }
                    });
                } else {
                    SDKYXCallback.getInstance().getChannelLogoutCallback().channelLogout();
                }
            }
        });
        TYRSDK.getInstance().onCreate(activity);

    }

    public void initApplication(Application application) {
        TYRSDK.getInstance().onAppAttachBaseContext(application, application);
        TYRSDK.getInstance().onAppCreate(application);
    }

    public void login(LoginCallback callback) {
        Log.i("ManBaApi", "login: ");
        // The callback is stored before the SDK login starts so a result delivered to
        // onLoginChange finds it.
        loginCallback = callback;
        TYRSDK.getInstance().login();
    }

    public void logout() {
        TYRSDK.getInstance().setGameLogOut(null);
    }

    public void handleActivityResult(Activity act, int requestCode, int resultCode, Intent data) {
        TYRSDK.getInstance().onActivityResult(requestCode, resultCode, data, act);
    }

    public void handleConfigurationChanged(Activity act, Configuration newConfig) {
        TYRSDK.getInstance().onConfigurationChanged(newConfig, act);
    }

    public void handleDestroy(Activity act) {
        TYRSDK.getInstance().onDestroy(act);
    }

    public void handleNewIntent(Activity act, Intent intent) {
        TYRSDK.getInstance().onNewIntent(intent, act);
    }

    public void handlePause(Activity act) {
        TYRSDK.getInstance().onPause(act);
    }

    public void handlePermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        TYRSDK.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }

    public void handleRestart(Activity act) {
        TYRSDK.getInstance().onRestart(act);
    }

    public void handleResume(Activity act) {
        TYRSDK.getInstance().onResume(act);
    }

    public void handleStart(Activity act) {
        TYRSDK.getInstance().onStart(act);
    }

    public void handleStop(Activity act) {
        TYRSDK.getInstance().onStop(act);
    }

    public void pay(TYRPayGameParams gameParams, IPayInfo payInfo, PayCallback payCallback) {
        // Only one payment is tracked. A new call replaces the stored callback and order, and
        // whichever result code comes next reaches them.
        this.payCallback = payCallback;
        this.payInfo = payInfo;
        TYRSDK.getInstance().pay(gameParams);
    }

    public void reportRoleInfo(TYRUploadInfo tyrUploadInfo) {
        TYRSDK.getInstance().reportedRoleInfo(tyrUploadInfo);
    }

}
