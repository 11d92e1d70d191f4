/*
 * Stand-in for the channel's own SDK (com.tygrm.sdk), a sign-in and billing service that is not
 * rebuilt here. It answers at once: init succeeds, each login succeeds with a
 * channel user id and token made up for it, pay answers unpaid unless a test's own call set it to
 * pay, and exit leaves the question to the game. It keeps the listener so a test or the example can
 * play the channel's own events (logout, account switch).
 */
package com.tygrm.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import com.tygrm.sdk.bean.TYRLoginBean;
import com.tygrm.sdk.bean.TYRPayBean;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.cb.ITYRBackCallBack;
import com.tygrm.sdk.cb.TYRSDKListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TYRSDK {
    private static final TYRSDK instance = new TYRSDK();

    private TYRSDKListener listener;
    private int logins;
    private boolean payAnswersPaid;
    private TYRPayGameParams lastPay;
    private TYRUploadInfo lastRoleInfo;
    private Object gameLogOut;
    private boolean loggedOut;
    /** The names of the activity and application events handed in, in order. */
    private final List<String> events = new ArrayList<>();

    public static TYRSDK getInstance() {
        return instance;
    }

    public void TYRInit(Activity activity, TYRSDKListener listener) {
        this.listener = listener;
        listener.onInitChange(1, "初始化成功");
    }

    public TYRSDKListener getListener() {
        return listener;
    }

    /** Answers on the main thread, as the channel's login screen would. */
    public void login() {
        logins++;
        loggedOut = false;
        TYRLoginBean bean = new TYRLoginBean("ty" + logins, UUID.randomUUID().toString(), "登录成功");
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoginChange(2, bean));
    }

    /** Only a test's own call makes pay answer paid. */
    public void setPayAnswersPaid(boolean paid) {
        payAnswersPaid = paid;
    }

    public void pay(TYRPayGameParams params) {
        lastPay = params;
        if (payAnswersPaid) {
            listener.onPayResult(4, new TYRPayBean("支付成功"));
        } else {
            listener.onPayResult(5, new TYRPayBean("未支付"));
        }
    }

    public TYRPayGameParams getLastPay() {
        return lastPay;
    }

    public void reportedRoleInfo(TYRUploadInfo info) {
        lastRoleInfo = info;
    }

    public TYRUploadInfo getLastRoleInfo() {
        return lastRoleInfo;
    }

    public void setGameLogOut(Object gameLogOut) {
        this.gameLogOut = gameLogOut;
        loggedOut = true;
    }

    public boolean isLoggedOut() {
        return loggedOut;
    }

    public void onKeyDown(Activity activity, ITYRBackCallBack callBack) {
        callBack.onGameExcit();
    }

    public List<String> getEvents() {
        return events;
    }

    public void onAppAttachBaseContext(Application application, Context base) {
        events.add("onAppAttachBaseContext");
    }

    public void onAppCreate(Application application) {
        events.add("onAppCreate");
    }

    public void onCreate(Activity activity) {
        events.add("onCreate");
    }

    public void onStart(Activity activity) {
        events.add("onStart");
    }

    public void onRestart(Activity activity) {
        events.add("onRestart");
    }

    public void onResume(Activity activity) {
        events.add("onResume");
    }

    public void onPause(Activity activity) {
        events.add("onPause");
    }

    public void onStop(Activity activity) {
        events.add("onStop");
    }

    public void onDestroy(Activity activity) {
        events.add("onDestroy");
    }

    public void onNewIntent(Intent intent, Activity activity) {
        events.add("onNewIntent");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity) {
        events.add("onActivityResult");
    }

    public void onConfigurationChanged(Configuration newConfig, Activity activity) {
        events.add("onConfigurationChanged");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Activity activity) {
        events.add("onRequestPermissionsResult");
    }
}
