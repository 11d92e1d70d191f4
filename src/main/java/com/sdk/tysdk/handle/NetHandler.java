/*
 * Turns SDK calls into HTTP requests. Each static method fills a parameter map from its arguments
 * and from static session fields in TYAppService, TRCore and DataSafeUtil. It sends the map with
 * HttpUtils.onNetAcition to an endpoint given by an inherited UrlManager method, then maps the
 * eight onNetListener outcomes onto a NetCallBack or NewNetCallBack. An outcome a method leaves
 * empty never reaches its caller. The init, login and account methods also write server results
 * back into TYAppService, TYSDKManager and TRCore, and later requests read those fields. Most
 * requests read device fields from TYAppService.dm, so init, InitAllData or a selfPay branch must
 * have set it first.
 */
package com.sdk.tysdk.handle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.sdk.tysdk.TYEvent.TYEvent;
import com.sdk.tysdk.TYSDKManager;
import com.sdk.tysdk.bean.ActionListBean;
import com.sdk.tysdk.bean.BuyCardBean;
import com.sdk.tysdk.bean.CheckPayResult;
import com.sdk.tysdk.bean.DiscountInformationBean;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.bean.GameAdbean;
import com.sdk.tysdk.bean.GamePayDiscount;
import com.sdk.tysdk.bean.GiftListBean;
import com.sdk.tysdk.bean.IMG;
import com.sdk.tysdk.bean.LoginAccountBean;
import com.sdk.tysdk.bean.Loginbean;
import com.sdk.tysdk.bean.MyCouponListBean;
import com.sdk.tysdk.bean.MyGiftListBean;
import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.NewMsgNotice;
import com.sdk.tysdk.bean.NewPayResult;
import com.sdk.tysdk.bean.NewZJInfo;
import com.sdk.tysdk.bean.NewsListBean;
import com.sdk.tysdk.bean.OnetBean;
import com.sdk.tysdk.bean.OnetError;
import com.sdk.tysdk.bean.QuickIconListBean;
import com.sdk.tysdk.bean.SpaySmallBean;
import com.sdk.tysdk.bean.TYGameRateData;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.bean.TradeShouyeBean;
import com.sdk.tysdk.bean.WFTBean;
import com.sdk.tysdk.bean.WFTData;
import com.sdk.tysdk.bean.WFTInfoData;
import com.sdk.tysdk.bean.WXGFBean;
import com.sdk.tysdk.bean.ZYFPayBean;
import com.sdk.tysdk.db.ACache;
import com.sdk.tysdk.db.shareprefreneces.PreferencesUtils;
import com.sdk.tysdk.event.RedEvent;
import com.sdk.tysdk.event.YBNumberEvent;
import com.sdk.tysdk.interfaces.InitSDKNetListener;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.interfaces.NewNetCallBack;
import com.sdk.tysdk.interfaces.NewSDKInitCallBack;
import com.sdk.tysdk.interfaces.RealNameListener;
import com.sdk.tysdk.interfaces.YSXYCall;
import com.sdk.tysdk.interfaces.onNetListener;
import com.sdk.tysdk.ui.FloatWindowView;
import com.sdk.tysdk.ui.TYAppService;
import com.sdk.tysdk.utils.AppUtils;
import com.sdk.tysdk.utils.DataSafeUtil;
import com.sdk.tysdk.utils.DeviceMsg;
import com.sdk.tysdk.utils.Dialogs;
import com.sdk.tysdk.utils.FloatWindowUtils;
import com.sdk.tysdk.utils.HeartbeatUtils;
import com.sdk.tysdk.utils.HttpUtils;
import com.sdk.tysdk.utils.JsonUtil;
import com.sdk.tysdk.utils.LG;
import com.tygrm.sdk.constan.TYRCode;
import com.tygrm.sdk.core.TRCore;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class is used without instances. Extending UrlManager lets
 * endpoint builders such as getpaygame(), logout() and weiduan_pay() be called unqualified.
 * Several request methods share a name with a no-argument UrlManager method: queryorder,
 * checkorder, getPayPageIndex, sendHeartbeat, newsSetting, getNewsList, getpayaccount,
 * getusergamemoney, getPayPasswordFree, claimDailyCoupon and createVipCardOrder. The empty
 * argument list of the inner call selects the URL builder, not the request method.
 */
public final class NetHandler extends UrlManager {

    /**
     * Creates a game order through getpaygame() and routes the reply by playway. For "alipay" with
     * a non-empty alipayconfig, it hands the order string to AppUtils.toAlipay together with
     * alihandler and netcallback, so the final result comes from there. For "alipayh5" it reports
     * the url inside alipayconfig, or the payamount when there is no url. For "z_pay_ali_pay" it
     * reports zpayconfig.url from a ZYFPayBean. Any other playway gets no success callback at all.
     */
    public static void Alipay(final Activity ctx, final String role, final Double income_amount, final String amount, String productname, String productdesc, String remark, String game_server, String attach, final String playway, final int coupon_id, final int platform_discount_type, final Handler alihandler, final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // DataSafeUtil derives the api_token from the scope "init", the current time in
        // milliseconds and TYAppService.clientKey. Every order, init and login request in this
        // class computes it the same way, so clientKey must already be loaded, for example by
        // InitAllData.
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);

        // With TRCore.selfPay set, the order is placed under TRCore's game id and token, and
        // TYAppService.dm is rebuilt from ctx. The imei and device lines below dereference dm in
        // both branches. In the else branch dm must therefore already exist, or a
        // NullPointerException is thrown before any request is sent.
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
            TYAppService.dm = new DeviceMsg(ctx);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("income_amount", income_amount);
        parms.put("amount", amount);
        // The fixed "from" value "1" is sent by every order, init and login request here.
        // oneKeyLogin sends the same value under "from_id" instead.
        parms.put("from", "1");
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);

        // agentid travels as "agentgame" in order, login and registration requests. newInitSdk and
        // oneKeyLogin send the same value under "agent_id".
        parms.put("agentgame", TYAppService.agentid);
        parms.put("role", role);

        parms.put("productname", productname);
        parms.put("productdesc", productdesc);
        parms.put("remark", remark);
        parms.put("game_server", game_server);
        parms.put("attach", attach);
        parms.put("payway", playway);

        parms.put("coupon_id", coupon_id);
        // Every order, account and coupon request in this class sends discount_type 1, whatever
        // coupon_id and platform_discount_type the caller passes.
        parms.put("discount_type", 1);
        parms.put("platform_discount_type", platform_discount_type);

        // Success is split by playway below. getNull, getError, needBindPhone and needLoginOverdue
        // all end in onInitFail. interfaceOverdue, parseError and afterParse report nothing, so a
        // caller waiting on netcallback hears nothing on those outcomes.
        HttpUtils.onNetAcition(getpaygame(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("TYYSDK", "pay onInitSuccess : " + jsondata);
                // getFieldValue pulls the "alipayconfig" field out of the whole reply. The
                // branches below treat an absent or empty field as the case without an order
                // string.
                String alipayconfig = JsonUtil.getFieldValue(jsondata, "alipayconfig");
                Log.w("TYYSDK", "pay onInitSuccess 11111 : " + alipayconfig);
                if (playway.equals("alipay")) {
                    if (!TextUtils.isEmpty(alipayconfig)) {
                        // HTML-escaped ampersands in the server text are turned back into plain
                        // '&' before the string reaches AppUtils.toAlipay. Passing the escaped
                        // text would change the string the payment call receives.
                        String realstr = alipayconfig.replace("&amp;", "&");
                        AppUtils.toAlipay(ctx, realstr, alihandler, netcallback);
                    } else {
                        String url = JsonUtil.getFieldValue(alipayconfig, "url");
                        if (TextUtils.isEmpty(url)) {
                            try {
                                JSONObject json = new JSONObject(jsondata);
                                // payamount is read with opt and cast to int, which needs the
                                // field to hold an Integer. A missing field (null) or a string or
                                // decimal value throws inside the try. The catch only prints the
                                // trace, so the caller then receives no callback.
                                int payamount = (int) json.opt("payamount");
                                netcallback.onInitSuccess(payamount + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else
                            netcallback.onInitSuccess(url);
                    }
                } else if (playway.equals("alipayh5")) {
                    // The H5 variant always reports a string: the url from alipayconfig when one
                    // exists, otherwise the integer payamount rendered as text, for example 600
                    // becomes "600".
                    String url = JsonUtil.getFieldValue(alipayconfig, "url");
                    if (TextUtils.isEmpty(url)) {
                        try {
                            JSONObject json = new JSONObject(jsondata);
                            int payamount = (int) json.opt("payamount");
                            netcallback.onInitSuccess(payamount + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        netcallback.onInitSuccess(url);
                } else if (playway.equals("z_pay_ali_pay")) {
                    // The third-party order reply is parsed into ZYFPayBean, and only
                    // zpayconfig.url is passed on. A reply that fails to parse, or one without
                    // zpayconfig, throws a NullPointerException here and no callback follows.
                    ZYFPayBean zyfPayBean = JsonUtil.parseJsonToBean(jsondata, ZYFPayBean.class);
                    netcallback.onInitSuccess(zyfPayBean.zpayconfig.url);
                }
            }

            @Override
            public void getNull() {
                // An empty reply is reported as failure with a null ErrorMsg, so onInitFail
                // implementations must accept null.
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // getError keeps the server's error code and puts a fixed prefix in front of the
                // server message.
                ErrorMsg errorMsg = new ErrorMsg(error.getCode(),
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError error) {
                // Unlike getError, the bind-phone and login-expired outcomes replace the server
                // code with 101 and keep only the prefixed message.
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }


    /**
     * Sends the clear request for the given actiontype with the session token to getMSGClearUrl.
     * All eight listener methods below are empty, so no outcome, success or failure, is reported
     * through newNetCallBack.
     */
    public static void ClearMsgNew(String actiontype, final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("actiontype", actiontype);
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(getMSGClearUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {

            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {

            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Restores the session fields from the cache where they are not set yet.
     */
    public static void InitAllData(Context context) {
        // Each field is loaded from the cache only when it is still null or empty. Values set
        // during the current run therefore win over cached ones, and calling this method
        // repeatedly does not overwrite a fresh login.
        ACache mCache = ACache.get(context);
        // tyuserinfo and dm are stored as serialized objects and cast back. The other session
        // values are plain strings.
        if (null == TYAppService.tyuserinfo) {
            TYAppService.tyuserinfo = (TYUserInfo) mCache.getAsObject("tyuserinfo");
            LG.d("ContentValues", "cacheinit:tyuserinfo");
        }
        if (TextUtils.isEmpty(TYAppService.appid)) {
            TYAppService.appid = mCache.getAsString("appid");
            LG.d("ContentValues", "cacheinit:appid");
        }
        if (TextUtils.isEmpty(TYAppService.agentid)) {
            TYAppService.agentid = mCache.getAsString("agentid");
            LG.d("ContentValues", "cacheinit:agentid");
        }
        if (TextUtils.isEmpty(TYAppService.clientId)) {
            TYAppService.clientId = mCache.getAsString("clientId");
            LG.d("ContentValues", "cacheinit:clientId");
        }
        if (TextUtils.isEmpty(TYAppService.clientKey)) {
            TYAppService.clientKey = mCache.getAsString("clientKey");
            LG.d("ContentValues", "cacheinit:clientKey");
        }
        if (TextUtils.isEmpty(TYAppService.token)) {
            TYAppService.token = mCache.getAsString("token");
            LG.d("ContentValues", "cacheinit:token");
        }
        // dm is restored last. Most request builders in this class read dm.imeil, dm.deviceinfo
        // and dm.userua without a null check, so this restore must happen before them whenever the
        // process starts without a fresh init.
        if (null == TYAppService.dm) {
            TYAppService.dm = (DeviceMsg) mCache.getAsObject("dm");
            LG.d("ContentValues", "cacheinit:dm");
        }
    }

    /**
     * Logs the session out at logout() with game id, server id and token. Only success, getError
     * and needLoginOverdue reach the callback, and each is guarded against a null netcallback. An
     * empty reply is dropped.
     */
    public static void Logout(final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        // server_id is concatenated with an empty string so it is always sent as text, for example
        // 12 becomes "12".
        parms.put("server_id", TYAppService.server_id + "");
        parms.put("token", TYAppService.token);

        HttpUtils.onNetAcition(logout(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (netcallback != null)
                    netcallback.onInitSuccess(jsondata);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                if (netcallback != null)
                    netcallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (netcallback != null)
                    netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Registers a username account at getUserTelRgistAndLogin. NewPhoneRegiste and pwdRegiste post
     * to the same endpoint and differ only in the fields they send: username and password here,
     * mobile with code there, password alone in pwdRegiste.
     */
    public static void NewAccountRegiste(final String account, String pwd, final NewNetCallBack<String> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("username", account);
        parms.put("password", pwd);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("game_id", TYAppService.appid);
        parms.put("client_id", TYAppService.clientId);

        HttpUtils.onNetAcition(getUserTelRgistAndLogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                // Only the success path checks for a null callback. getNull, getError and
                // needLoginOverdue call netcallback directly and throw NullPointerException if it
                // is null.
                if (netcallback != null)
                    netcallback.onSuccess(jsondata);

            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });

    }

    /**
     * Phone registration sends the password, the mobile number and the SMS code together with the
     * agent, game and client identifiers. An empty reply (getNull) is not reported.
     */
    public static void NewPhoneRegiste(String phone, String pwd, String code, final NewNetCallBack<String> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("password", pwd);
        parms.put("mobile", phone);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("game_id", TYAppService.appid);
        parms.put("client_id", TYAppService.clientId);
        parms.put("code", code);

        HttpUtils.onNetAcition(getUserTelRgistAndLogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (netcallback != null)
                    netcallback.onSuccess(jsondata);

            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Drives the startup sequence. It records SDK info, marks the app as not initialised, then
     * calls newInitSdk if the network is up. On success it copies the real-name flags and update
     * text into TYSDKManager and keeps the whole bean in TYAppService.sNewInitSdkBean, which
     * getUserinfo later checks before offering the real-name dialog.
     */
    public static void sdkInit(final Context context, boolean isdebug, final InitSDKNetListener initSdkListener) {
        AppUtils.putSDKInfo(context);
        // The stored init status is reset to false before the request. A true value from an
        // earlier run cannot survive a failed or pending init; it is written back only on the
        // no-update success path.
        PreferencesUtils.saveInitedStatus(false, context);

        // Without a network only a toast is shown. initSdkListener is never called on this path.
        if (HttpUtils.isNetWorkConneted(context)) {
            newInitSdk(new NewSDKInitCallBack() {
                @Override
                public void onInitSuccess(NewInitSdkBean newInitSdkBean) {
                    // A null bean arrives from newInitSdk's getNull handler, which passes null to
                    // onInitSuccess. It is treated as a parse failure, with sSDKInit false and a
                    // toast.
                    if (newInitSdkBean != null) {
                        TYAppService.sSDKInit = true;
                        TYSDKManager.hasidcard = newInitSdkBean.hasidcard;
                        TYSDKManager.idcardcanskip = newInitSdkBean.idcardcanskip;

                        TYSDKManager.updateContent = newInitSdkBean.updateContent;

                        TYAppService.sNewInitSdkBean = newInitSdkBean;

                        // When the bean reports that an update is needed, the listener gets status
                        // 2 and the init status stays false. Otherwise it gets status 1, the
                        // status is saved as true, and in debug mode a second notification with
                        // status 2 follows the first.
                        if (newInitSdkBean.needUpdata()) {
                            if (initSdkListener != null) {
                                initSdkListener.onStatusChanged(2);
                            }
                            Log.e("sdk_init", "sdkinitsc:update");
                        } else {
                            if (initSdkListener != null) {
                                initSdkListener.onStatusChanged(1);
                            }
                            PreferencesUtils.saveInitedStatus(true, context);

                            if (isdebug) {
                                if (initSdkListener != null) {
                                    initSdkListener.onStatusChanged(2);
                                }
                            }
                        }
                    } else {
                        TYAppService.sSDKInit = false;
                        AppUtils.show(context, "SDK\u521d\u59cb\u5316\u89e3\u6790\u51fa\u9519");
                        Log.e("sdk_init", "onInitSuccess: parse error");
                    }
                }

                @Override
                public void onInitFail(OnetError error) {
                    // On failure the init flag and stored status are both cleared. In debug mode
                    // two toasts appear, a fixed one and then the server message.
                    TYAppService.sSDKInit = false;
                    PreferencesUtils.saveInitedStatus(false, context);

                    if (isdebug) {
                        AppUtils.show(context, "SDK\u521d\u59cb\u5316\u5931\u8d25");
                    }

                    String sdkInitFailMsg = error.getMsg();
                    AppUtils.show(context, sdkInitFailMsg);
                    Log.e("sdk_init", "onInitFail: " + sdkInitFailMsg);
                }
            });
        } else {
            AppUtils.show(context, "\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
    }

    /**
     * Runs the same init request as sdkInit but only forwards the resulting bean to
     * listener.onConfig, without touching TYSDKManager.hasidcard or the stored init status.
     * newInitSdk itself still writes real_type, the agreement settings and the hover button
     * fields.
     */
    public static void sdkInit_justYSXY(final Context context, final YSXYCall listener) {
        if (HttpUtils.isNetWorkConneted(context)) {
            newInitSdk(new NewSDKInitCallBack() {
                @Override
                public void onInitFail(OnetError error) {
                    if (listener != null)
                        listener.onError(error.getCode(), error.getMsg());
                    Log.e("sdk_init", "onInitFail: " + error.getMsg());
                }

                @Override
                public void onInitSuccess(NewInitSdkBean newInitSdkBean) {
                    // A null bean from an empty reply is passed straight to onConfig, so the
                    // listener must accept null.
                    if (listener != null)
                        listener.onConfig(newInitSdkBean);
                }
            });
        } else {
            // With no network the listener gets code -1 and a fixed message, and a toast with the
            // same text is shown.
            if (listener != null)
                listener.onError(-1, "\u8bf7\u68c0\u67e5\u7f51\u7edc");
            AppUtils.show(context, "\u8bf7\u68c0\u67e5\u7f51\u7edc");
        }
    }

    /**
     * Posts the init request to SdkInit() and, before calling back, copies real_type, one_key_reg,
     * password_tips, float_shake_time, the agreement popup and the hover button settings into
     * static fields. The callback code can therefore read those fields at once. Every failure
     * outcome is passed to onInitFail.
     */
    private static void newInitSdk(final NewSDKInitCallBack newSDKInitCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        // TYAppService.dm must be set before init; a null dm throws here before any request goes
        // out.
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("version", TYAppService.version);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agent_id", TYAppService.agentid);
        HttpUtils.onNetAcition(SdkInit(), parms, new onNetListener() {

            @Override
            public void getSuccess(String jsondata) {
                NewInitSdkBean newInitsdkBean = JsonUtil.parseJsonToBean(jsondata, NewInitSdkBean.class);
                if (newInitsdkBean != null) {
                    TYSDKManager.real_type = newInitsdkBean.real_type;
                    TYAppService.one_key_reg = newInitsdkBean.one_key_reg;
                    TYAppService.password_tips = newInitsdkBean.password_tips;

                    TYAppService.float_shake_time = newInitsdkBean.float_shake_time;

                    TYAppService.setAgreement_popup(newInitsdkBean.getAgreement_popup());
                    TYAppService.hover_button = newInitsdkBean.getHover_button();
                    TYAppService.hover_button_text = newInitsdkBean.getHover_button_text();

                    if (newSDKInitCallBack != null) {
                        newSDKInitCallBack.onInitSuccess(newInitsdkBean);
                    }
                } else {
                    // A reply that does not parse into NewInitSdkBean becomes an OnetError with
                    // code -10 and an English hint. parseError below uses the same code -10 with a
                    // different message.
                    if (newSDKInitCallBack != null) {
                        OnetError onetError = new OnetError();
                        onetError.setMsg("NewInitSdkBean is null check gameid");
                        onetError.setCode(-10);
                        newSDKInitCallBack.onInitFail(onetError);
                    }
                }


            }

            // An empty reply is passed on as a success with a null bean. sdkInit turns that into
            // its parse-error toast, while sdkInit_justYSXY forwards the null to onConfig.
            @Override
            public void getNull() {
                if (newSDKInitCallBack != null) {
                    newSDKInitCallBack.onInitSuccess(null);
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newSDKInitCallBack != null) {
                    newSDKInitCallBack.onInitFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                if (newSDKInitCallBack != null) {
                    newSDKInitCallBack.onInitFail(onetError);
                }
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {
                if (newSDKInitCallBack != null) {
                    newSDKInitCallBack.onInitFail(onetError);
                }
            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newSDKInitCallBack != null) {
                    newSDKInitCallBack.onInitFail(onetError);
                }
            }

            // A parse failure reported by HttpUtils is turned into a fresh OnetError with code -10
            // and a fixed message, so callers always receive a non-null error object on this path.
            @Override
            public void parseError() {
                if (newSDKInitCallBack != null) {
                    OnetError onetError = new OnetError();
                    onetError.setMsg("\u6570\u636e\u89e3\u6790\u51fa\u9519");
                    onetError.setCode(-10);
                    newSDKInitCallBack.onInitFail(onetError);
                }
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }


    /**
     * Creates an order at getpaygame() like Alipay, but returns the parsed NewPayResult instead of
     * driving a payment itself. iscard is sent as "present". The request is skipped, with a toast
     * and no callback, when the chosen game_id is null or empty.
     */
    public static void newpay(final Activity ctx, final String role, final Double income_amount, final String amount, String productname, String productdesc, String remark, String game_server, String attach, final String playway, final int coupon_id, final int platform_discount_type, final Handler alihandler, final int iscard, final NewNetCallBack<NewPayResult> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
            // In selfPay mode dm is rebuilt from ctx so the device fields below refer to this
            // activity. In the other mode the existing TYAppService.dm is used.
            TYAppService.dm = new DeviceMsg(ctx);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("imei", TYAppService.dm.imeil);
        try {
            // game_id is read back out of the map with a String cast. A non-String value throws
            // ClassCastException, which the empty catch swallows, and the request then proceeds.
            String gameid = (String) parms.get("game_id");
            if (gameid == null || "".equals(gameid)) {
                AppUtils.show(ctx, "\u68c0\u67e5game_id");
                return;
            }
        } catch (Exception e) {
        }
        parms.put("income_amount", income_amount);
        parms.put("present", iscard);
        parms.put("amount", amount);
        parms.put("from", "1");
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("role", role);
        parms.put("productname", productname);
        parms.put("productdesc", productdesc);
        parms.put("remark", remark);
        parms.put("game_server", game_server);
        parms.put("attach", attach);
        parms.put("payway", playway);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        parms.put("platform_discount_type", platform_discount_type);
        HttpUtils.onNetAcition(getpaygame(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.e("newpay_game", jsondata + "");
                // The parsed result is passed on even when parsing fails, so onSuccess can receive
                // null.
                NewPayResult bean = JsonUtil.parseJsonToBean(jsondata, NewPayResult.class);
                netcallback.onSuccess(bean);
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // Each failure outcome is copied into a new OnetError that keeps the server code
                // and prefixes the message. The caller's error object is never the one HttpUtils
                // produced.
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void needBindPhone(OnetError error) {
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            // interfaceOverdue and parseError stay silent, so an order can end without any
            // callback.
            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Queries an order's status by order number with the session token. Success passes a
     * CheckPayResult, which may be null if parsing fails. Only getError is reported among the
     * failures, so an empty reply or an expired login gives no callback.
     */
    public static void queryorder(String orderno, final NewNetCallBack<CheckPayResult> netcallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", TYAppService.token);
        map.put("order_no", orderno);
        HttpUtils.onNetAcition(queryorder(), map, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                CheckPayResult mPayResultBean = JsonUtil.parseJsonToBean(jsondata, CheckPayResult.class);
                netcallback.onSuccess(mPayResultBean);
            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }


    /**
     * Submits identity details to getUserInfoSet, the same endpoint nickNameAvatar uses for
     * profile changes. The token comes from the argument rather than TYAppService.token, so the
     * call does not depend on the session field.
     */
    public static void realNameReport(String token, String realtype, String identity, String name, final NetCallBack netCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("realtype", realtype);
        map.put("identity", identity);
        map.put("name", name);
        HttpUtils.onNetAcition(getUserInfoSet(), map, new onNetListener() {

            @Override
            public void getSuccess(String s) {
                Log.w("TYYSDK", "realNameReport : " + s);
                netCallback.onInitSuccess(s);
            }

            // An empty reply is reported as failure with an OnetError whose message is the empty
            // string, not as a null error.
            @Override
            public void getNull() {
                OnetError error = new OnetError();
                error.setMsg("");
                netCallback.onInitFail(error);
            }

            @Override
            public void getError(OnetError error) {
                netCallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                netCallback.onInitFail(error);
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Changes the password using the session token. Only success and getError reach the callback;
     * an empty reply, an expired login or a parse error produce no callback.
     */
    public static void changePwd(String oldpassword, String password, final NewNetCallBack<String> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("oldpassword", oldpassword);
        parms.put("token", TYAppService.token);
        parms.put("password", password);
        HttpUtils.onNetAcition(getChangePwdUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netcallback.onSuccess(jsondata);
            }


            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Sets a new password through forgetPassword() with the verification code. It sends the same
     * binding and username fields that SendMsg sends to sendForgetCode. getNull reports failure
     * with a null error.
     */
    public static void bindNewPWD(final String binding, String username, String newpassword, String code, final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("binding", binding);
        parms.put("username", username);
        parms.put("password", newpassword);
        parms.put("code", code);
        HttpUtils.onNetAcition(forgetPassword(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netcallback.onInitSuccess(jsondata);
            }


            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {

                netcallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Logs in with username and password at getAppLogin(). On success it stores mem_id, the first
     * sub-account's mem_id and the token in TYAppService, then hands over to getUserinfo. The
     * caller's callback is therefore answered by getUserinfo, not by this listener.
     */
    public static void dologin(final Activity activity, String username, String password, final NewNetCallBack<TYUserInfo> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("username", username);
        // The login request marks its origin as "sdk" and carries the device fields.
        // getAccountList sends exactly the same parameters to the same endpoint.
        parms.put("source", "sdk");
        parms.put("password", password);

        HttpUtils.onNetAcition(getAppLogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Loginbean mloginbean;

                try {
                    // The JSONObject is built only to check that the reply is valid JSON. A
                    // non-JSON reply throws JSONException and the method returns without a
                    // callback, as it also does when Loginbean parsing yields null.
                    JSONObject jsonObject = new JSONObject(jsondata);
                    mloginbean = JsonUtil.parseJsonToBean(jsondata, Loginbean.class);
                    if (mloginbean == null) return;
                    TYAppService.mem_id = mloginbean.getMem_id();
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }

                try {
                    // Only the first sub-account is kept as small_mem_id. With no sub-accounts the
                    // previous small_mem_id value stays in place.
                    if (mloginbean.getSubaccount() != null && mloginbean.getSubaccount().size() > 0) {
                        TYAppService.small_mem_id = mloginbean.getSubaccount().get(0).getMem_id();
                    }
                    // The token is written to TYAppService before getUserinfo runs. The real-name
                    // dialog path in getUserinfo relies on this, since only its direct success
                    // path sets the token itself.
                    TYAppService.token = mloginbean.getToken();
                    getUserinfo(activity, mloginbean.getToken(), mloginbean, netcallback);

                } catch (Exception e) {
                }


            }

            @Override
            public void getNull() {

            }

            // getError and needBindPhone reach the callback. An empty reply, an expired login and
            // a parse error leave the caller without an answer.
            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                netcallback.onFail(onetError);

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Sends the same login request as dologin but only parses the reply into LoginAccountBean and
     * returns it. No session fields are written and getUserinfo is not called, so the caller
     * decides which account to continue with.
     */
    public static void getAccountList(final Activity activity, String username, String password, final NewNetCallBack<LoginAccountBean> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("username", username);
        parms.put("source", "sdk");
        parms.put("password", password);

        HttpUtils.onNetAcition(getAppLogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                try {

                    LoginAccountBean loginAccountBean = JsonUtil.parseJsonToBean(jsondata, LoginAccountBean.class);
                    if (netcallback != null){
                        netcallback.onSuccess(loginAccountBean);
                    }

                } catch (Exception e) {
                }
            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                // Errors are shown as a toast with the server message before being forwarded.
                // Unlike the success path, onFail is not guarded against a null callback.
                AppUtils.show(activity, error.getMsg());
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                netcallback.onFail(onetError);

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Requests an SMS code for registration. smsmbcode selects the message template on the server.
     * The raw reply goes to onSuccess; getError and needLoginOverdue go to onFail.
     */
    public static void registerSendMsg(String mobile, String smsmbcode, final NewNetCallBack<String> netcallback) {

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("smsmbcode", smsmbcode);
        HttpUtils.onNetAcition(getMSGCodeUrl(), params, new onNetListener() {

            @Override
            public void getSuccess(String jsondata) {
                netcallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                netcallback.onFail(error);

            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Binds a mobile number to the logged-in account by sending it with the SMS code and the
     * session token. Only success and getError reach the callback.
     */
    public static void bindPhone(String mobile, String code, final NewNetCallBack<String> netCallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("token", TYAppService.token);
        HttpUtils.onNetAcition(getBindPhoneUrl(), params, new onNetListener() {

            @Override
            public void getSuccess(String jsondata) {
                netCallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                netCallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Sets the given cp_id as the default entry for the current game and session token. The null
     * check guards only the success path; the failure paths call netcallback directly.
     */
    public static void setDefaultId(String cp_id, final NewNetCallBack<String> netcallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", TYAppService.token);
        params.put("game_id", TYAppService.appid);
        params.put("cp_id", cp_id);
        HttpUtils.onNetAcition(getSetdefaultId(), params, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (netcallback != null)
                    netcallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Adds a named entry for cp_id under the current game, agent and client. The reply is passed
     * raw. getNull reports failure with a null error.
     */
    public static void addNewmmId(String nickname, String cp_id, final NewNetCallBack<String> netcallback) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("nickname", nickname);
        params.put("cp_id", cp_id);
        params.put("agentgame", TYAppService.agentid);
        params.put("token", TYAppService.token);
        params.put("game_id", TYAppService.appid);
        params.put("client_id", TYAppService.clientId);
        HttpUtils.onNetAcition(getAddidurl(), params, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (netcallback != null)
                    netcallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Sends an SMS for phone binding to getBindPhoneCode(). The template id, the "params" value
     * and the signature are fixed literals, so only the mobile number varies per call.
     */
    public static void sendMessage(String mobile, final NewNetCallBack<String> netCallBack) {

        Map<String, Object> params = new HashMap<String, Object>();

        params.put("mobile", mobile);
        params.put("smsmbcode", "SMS_60740371");
        // "params" is a JSON document written as a string literal, so it travels as one text field
        // inside the form rather than as nested parameters.
        params.put("params", "{\"product\":\"\u793a\u4f8b\u5e73\u53f0\"}");
        params.put("signname", "\u793a\u4f8b\u5e73\u53f0");

        HttpUtils.onNetAcition(getBindPhoneCode(), params, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netCallBack.onSuccess(jsondata);
            }

            @Override
            public void getError(OnetError error) {
                netCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void getNull() {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads the card purchase page data for the session token and passes a BuyCardBean. When the
     * callback or the reply is null, the success path does nothing.
     */
    public static void getPayPageIndex(final NewNetCallBack<BuyCardBean> newNetCallBack) {

        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(getPayPageIndex(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.e("ContentValues", "getSuccess()123 [" + jsondata + "]");
                if (newNetCallBack != null && jsondata != null) {
                    BuyCardBean bean = JsonUtil.parseJsonToBean(jsondata, BuyCardBean.class);
                    newNetCallBack.onSuccess(bean);
                }
            }

            // An empty reply is turned into an OnetError with an empty message. The callback is
            // not null-checked on this path or on the error paths.
            @Override
            public void getNull() {
                OnetError failmsg = new OnetError();
                failmsg.setMsg("");
                newNetCallBack.onFail(failmsg);
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Fetches discount information for the given token and game id using a raw NewNetCallBack. A
     * reply that does not parse into DiscountInformationBean becomes onFail with a fixed message
     * and the default code.
     */
    public static void getPromotion(String token, String game_id, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        parms.put("game_id", game_id);
        HttpUtils.onNetAcition(getpromotion(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                DiscountInformationBean bean = JsonUtil.parseJsonToBean(jsondata, DiscountInformationBean.class);
                if (bean == null) {
                    OnetError failmsg = new OnetError();
                    failmsg.setMsg("\u6570\u636e\u89e3\u6790\u51fa\u9519");
                    newNetCallBack.onFail(failmsg);
                } else {
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError error) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads the game notice for the current game and session. When the reply does not parse into
     * GameAdbean, no callback is made at all, so callers must not wait on one.
     */
    public static void getGameNotice(final NewNetCallBack<GameAdbean> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        parms.put("game_id", TYAppService.appid);
        HttpUtils.onNetAcition(getGameNoticeUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                GameAdbean adbean = JsonUtil.parseJsonToBean(jsondata, GameAdbean.class);
                if (adbean != null) {
                    newNetCallBack.onSuccess(adbean);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Same flow as getGameNotice against getPublicNoticeUrl(). A null bean gives no callback, and
     * only getError is reported among the failures.
     */
    public static void getPublicNotice(final NewNetCallBack<GameAdbean> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        parms.put("game_id", TYAppService.appid);
        HttpUtils.onNetAcition(getPublicNoticeUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                GameAdbean adbean = JsonUtil.parseJsonToBean(jsondata, GameAdbean.class);
                if (adbean != null) {
                    newNetCallBack.onSuccess(adbean);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Claims a gift by id for the given token. Success is reported only when the reply's "status"
     * field equals "1"; any other status gives no callback.
     */
    public static void getGift(int gift_id, final String token, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("gift_id", gift_id);
        parms.put("token", token);
        HttpUtils.onNetAcition(getGiftUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                String status = JsonUtil.getFieldValue(jsondata, "status");
                if (status.equals("1"))
                    newNetCallBack.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Asks getRate() for the rate and scene for a given amount, using TRCore's ids in selfPay
     * mode. The returned rate is stored in TYAppService.rate, and pay, tyb_wxpay and tybnewpay
     * later send that field as "rate".
     */
    public static void getPaytype_coupon(final String amount, final NewNetCallBack<TYGameRateData> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("from", "1");
        parms.put("amount", amount);
        HttpUtils.onNetAcition(getRate(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {

                Log.w("TYYSDK", "TYGameRateData : " + jsondata);

                TYGameRateData bean = JsonUtil.parseJsonToBean(jsondata, TYGameRateData.class);
                // A null bean throws inside this try. The catch prints it, and the callback below
                // still runs, with null.
                try {
                    TYRCode.scene = bean.getScene();
                    TYAppService.rate = bean.getRate();

                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (newNetCallBack != null) {
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {

                if (newNetCallBack != null) {
                    newNetCallBack.onFail(null);
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Requests a page of the role trading list. sort, length, page and onlydeal are passed through
     * as strings. A null bean is not reported, and only getError reaches the callback among the
     * failures.
     */
    public static void getRolrTrade(final String token, String sort, String length, String page, String game_id, String onlydeal, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        parms.put("sort", sort);
        parms.put("length", length);
        parms.put("page", page);
        parms.put("game_id", game_id);
        parms.put("onlydeal", onlydeal);
        HttpUtils.onNetAcition(getRoleTradelist(), parms, new onNetListener() {

            @Override
            public void getSuccess(String jsondata) {
                TradeShouyeBean bean = JsonUtil.parseJsonToBean(jsondata, TradeShouyeBean.class);
                if (bean != null) {
                    newNetCallBack.onSuccess(bean);
                }
            }


            @Override
            public void getNull() {

            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });


    }

    /**
     * Sends one heartbeat for the current game and token. A successful reply is only logged, so
     * newNetCallBack hears only failures: getNull, getError and needLoginOverdue.
     */
    public static void sendHeartbeat(final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // This endpoint takes the game id under "gameId"; most others in this class use "game_id".
        parms.put("gameId", TYAppService.appid);
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(sendHeartbeat(), parms, new onNetListener() {
            @Override
            public void getSuccess(String resultData) {

                Log.w("TYYSDK", "sendHeartbeat : " + resultData);
            }

            @Override
            public void getNull() {

                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {

                Log.w("TYYSDK", "sendHeartbeat : " + error.getMsg());
                if (newNetCallBack != null) newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

                if (newNetCallBack != null) newNetCallBack.onFail(onetError);
            }

            @Override
            public void parseError() {

            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Creates an order at getpaygame() for the "weixin" family of pay ways and reports either a
     * plain payamount or a payment object: SpaySmallBean, ZYFPayBean, or a WFTData assembled from
     * WFTBean. Unlike Alipay, it does not rebuild dm in selfPay mode, so TYAppService.dm must
     * already be set.
     */
    public static void WFTpay(Context ctx, final String role, final double income_amount, final String amount, int coupon_id, String productname, String productdesc, String remark, String game_server, String attach, final String playway, final int platform_discount_type, NetCallBack netcallback, boolean nowpay) {
        Map<String, Object> parms = new HashMap<>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("income_amount", income_amount);
        parms.put("amount", amount);
        parms.put("coupon_id", coupon_id);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("role", role);
        parms.put("productname", productname);
        parms.put("productdesc", productdesc);
        parms.put("remark", remark);
        parms.put("game_server", game_server);
        parms.put("attach", attach);
        parms.put("discount_type", 1);
        parms.put("platform_discount_type", platform_discount_type);

        // With no playway given, nowpay picks "nowweixin", otherwise "weixin". An explicit playway
        // is sent unchanged, and the branches below compare against it.
        if (playway == null || TextUtils.isEmpty(playway)) {
            if (nowpay)
                parms.put("payway", "nowweixin");
            else
                parms.put("payway", "weixin");

        } else {
            parms.put("payway", playway);
        }

        HttpUtils.onNetAcition(getpaygame(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {

                // getInt also accepts a numeric string, so a reply with payamount 600 or "600"
                // reports "600" and stops. A missing or non-numeric payamount raises
                // JSONException, which is the path into the payway branches below.
                try {
                    JSONObject json = new JSONObject(jsondata);
                    int payamount = json.getInt("payamount");
                    netcallback.onInitSuccess(payamount + "");

                } catch (JSONException e) {
                    e.printStackTrace();

                    // "spay_small" and "z_pay_wei_xin" replies are passed on as parsed beans. When
                    // parsing fails, only a toast is shown and the callback is not called.
                    if (playway != null && playway.equals("spay_small")) {
                        SpaySmallBean bean = JsonUtil.parseJsonToBean(jsondata, SpaySmallBean.class);
                        if (bean != null) {

                            netcallback.onInitSuccess(bean);
                        } else {
                            AppUtils.show(ctx, "\u6570\u636e\u89e3\u6790\u51fa\u9519\uff0c\u622a\u56fe\u8054\u7cfb\u5ba2\u670d");
                        }

                    } else if (playway != null && playway.equals("z_pay_wei_xin")) {

                        ZYFPayBean zyfPayBean = JsonUtil.parseJsonToBean(jsondata, ZYFPayBean.class);
                        if (zyfPayBean != null) {
                            netcallback.onInitSuccess(zyfPayBean);
                        } else {
                            AppUtils.show(ctx, "\u6570\u636e\u89e3\u6790\u51fa\u9519\uff0c\u622a\u56fe\u8054\u7cfb\u5ba2\u670d");
                        }

                    } else {

                        // The default branch needs a WFTBean. With nowpay the config comes from
                        // nowpayconfig and its pay_info is forwarded; otherwise it comes from
                        // spayconfig and only its token_id is kept.
                        WFTBean bean = JsonUtil.parseJsonToBean(jsondata, WFTBean.class);

                        String payamount = bean.getPayamount();
                        String orderno = bean.getOrder_no();
                        String token_id = null;
                        WFTInfoData wftData = null;
                        if (!nowpay) {
                            wftData = bean.getSpayconfig();
                            if (wftData != null)
                                token_id = wftData.getToken_id();
                        } else {
                            wftData = bean.getNowpayconfig();
                        }
                        // The checks below return in order: empty payamount, then WeChat not
                        // installed, then missing config. Only the WeChat check reports a failure
                        // (code 110); the other two end without any callback.
                        if (TextUtils.isEmpty(payamount)) {
                            return;
                        }
                        if (!AppUtils.isWeixinAvailible(ctx)) {
                            ErrorMsg errorMsg = new ErrorMsg(110, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                            netcallback.onInitFail(errorMsg);
                            AppUtils.show(ctx, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                            return;
                        }
                        if (wftData == null) {
                            return;
                        }
                        // Both results carry payamount and order_no. The nowpay result adds
                        // pay_info and the other adds token_id, so receivers must check the field
                        // that matches the mode they asked for.
                        if (nowpay) {
                            WFTData mWFTData = new WFTData();
                            mWFTData.setPayamount(payamount);
                            mWFTData.setPay_info(wftData.getPay_info());
                            mWFTData.setOrder_no(orderno);
                            netcallback.onInitSuccess(mWFTData);
                        } else {
                            WFTData mWFTData = new WFTData();
                            mWFTData.setPayamount(payamount);
                            mWFTData.setToken_id(token_id);
                            mWFTData.setOrder_no(orderno);
                            netcallback.onInitSuccess(mWFTData);
                        }

                    }
                }


            }

            @Override
            public void getNull() {
                // An empty reply is reported as success with null, unlike most methods here, which
                // treat it as failure.
                netcallback.onInitSuccess(null);
            }

            @Override
            public void getError(OnetError error) {
                // Server errors are reported with code 101 and the server message behind a fixed
                // prefix; the server's own code is dropped.
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });


    }

    /**
     * Pays an existing order_no through weiduan_pay() with payway "weixin". The result is built
     * from the caller's amount and order_no plus the token_id from spayconfig, which stays null
     * when spayconfig is missing.
     */
    public static void wd_WFTpay(final Context ctx, final String order_no, final String amount, NetCallBack netcallback) {
        final String payway = "weixin";
        Map<String, Object> parms = new HashMap<>();

        parms.put("order_no", order_no);
        parms.put("token", TYAppService.token);
        parms.put("payway", payway);
        parms.put("discount_type", 1);

        HttpUtils.onNetAcition(UrlManager.weiduan_pay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {

                WFTBean bean = JsonUtil.parseJsonToBean(jsondata, WFTBean.class);
                // getSpayconfig is called on the parsed bean without a null check, so a reply that
                // fails to parse throws here and no callback is made.
                WFTInfoData wftData = bean.getSpayconfig();

                String token_id = null;
                if (wftData != null) {
                    token_id = wftData.getToken_id();
                }
                // Whether WeChat is installed is checked only after the server reply arrives. A
                // missing app yields code 110 and a toast, and the order created on the server is
                // left unpaid.
                if (!AppUtils.isWeixinAvailible(ctx)) {
                    ErrorMsg errorMsg = new ErrorMsg(110, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                    netcallback.onInitFail(errorMsg);
                    AppUtils.show(ctx, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                    return;
                }
                WFTData mWFTData = new WFTData();
                mWFTData.setPayamount(amount);
                mWFTData.setToken_id(token_id);
                mWFTData.setOrder_no(order_no);
                netcallback.onInitSuccess(mWFTData);
            }

            @Override
            public void getNull() {
                netcallback.onInitSuccess(null);
            }

            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {

            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Pays an existing order_no through weiduan_pay() with the "gamepay" pay way. The raw reply
     * goes to onInitSuccess, an empty reply to onInitFail(null), and errors are wrapped with code
     * 101.
     */
    public static void wd_TYBPay(String order_no, NetCallBack netcallback) {
        final String payway = "gamepay";
        Map<String, Object> parms = new HashMap<>();

        parms.put("order_no", order_no);
        parms.put("token", TYAppService.token);
        parms.put("payway", payway);
        parms.put("discount_type", 1);

        HttpUtils.onNetAcition(UrlManager.weiduan_pay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netcallback.onInitSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Pays an existing order_no with "officialweixin" and returns the parsed WXGFBean, which may
     * be null. getError is rewritten to code 101; bind-phone and login-expired errors pass through
     * unchanged.
     */
    public static void wd_WXPay(String order_no, final NewNetCallBack<WXGFBean> callback) {
        Map<String, Object> parms = new HashMap<>();

        parms.put("token", TYAppService.token);
        parms.put("order_no", order_no);
        parms.put("payway", "officialweixin");
        parms.put("discount_type", 1);

        HttpUtils.onNetAcition(UrlManager.weiduan_pay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String resultData) {
                WXGFBean bean = JsonUtil.parseJsonToBean(resultData, WXGFBean.class);
                if (callback != null) {
                    callback.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
                if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void getError(OnetError error) {
                OnetError newError = new OnetError();
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                newError.setCode(101);
                if (callback != null) {
                    callback.onFail(newError);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                if (callback != null) {
                    callback.onFail(onetError);
                }
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (callback != null) {
                    callback.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Pays an existing order_no with "alipay" and, like Alipay, hands the unescaped order string
     * to AppUtils.toAlipay. An empty alipayconfig ends the success path without any callback.
     */
    public static void wd_Alipay(final Activity ctx, String order_no, final Handler alihandler, final NetCallBack netcallback) {

        Map<String, Object> parms = new HashMap<>();
        parms.put("token", TYAppService.token);
        parms.put("order_no", order_no);
        parms.put("payway", "alipay");
        parms.put("discount_type", 1);

        HttpUtils.onNetAcition(UrlManager.weiduan_pay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String data) {
                String alipayconfig = JsonUtil.getFieldValue(data, "alipayconfig");
                if (!TextUtils.isEmpty(alipayconfig)) {
                    String realstr = alipayconfig.replace("&amp;", "&");
                    AppUtils.toAlipay(ctx, realstr, alihandler, netcallback);
                }
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + onetError.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                ErrorMsg errorMsg = new ErrorMsg(101,
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + onetError.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Sends the verification SMS for password recovery. bindNewPWD later submits the code together
     * with the same binding and username fields.
     */
    public static void SendMsg(String username, String smsmbcode, String binding, final NewNetCallBack<String> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("binding", binding);
        parms.put("smsmbcode", smsmbcode);
        parms.put("username", username);
        HttpUtils.onNetAcition(sendForgetCode(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netcallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Places an order paid with "gamepay" at getpaygame(), carrying the pay password. Unlike the
     * other order methods, it always rebuilds TYAppService.dm from the activity, so it does not
     * depend on an earlier init for device fields.
     */
    public static void TYBPay(final Activity activity, String role, Double income_amount, String amount, String productname, String productdesc, String remark, String game_server, String attach, String paypwd, int coupon_id, int platform_discount_type, int present, final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        TYAppService.dm = new DeviceMsg(activity);
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("imei", TYAppService.dm.imeil);
        try {
            // A missing or empty game_id aborts the call with a toast and onInitFail carrying a
            // plain String. Other failures here pass ErrorMsg or OnetError objects, so onInitFail
            // must accept several types.
            String gameid = (String) parms.get("game_id");
            if (gameid == null || "".equals(gameid)) {
                AppUtils.show(activity, "\u68c0\u67e5game_id");
                netcallback.onInitFail("\u68c0\u67e5game_id");
                return;
            }
        } catch (Exception e) {
        }
        parms.put("present", present);
        parms.put("income_amount", income_amount);
        parms.put("amount", amount);
        parms.put("from", "1");
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("role", role);
        parms.put("productname", productname);
        parms.put("productdesc", productdesc);
        parms.put("remark", remark);
        parms.put("game_server", game_server);
        parms.put("attach", attach);
        parms.put("payway", "gamepay");
        // The "client" field carries the same api_token value as "api_token". WXPay sends it the
        // same way.
        parms.put("client", api_token);
        parms.put("paypwd", paypwd);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        parms.put("platform_discount_type", platform_discount_type);
        HttpUtils.onNetAcition(getpaygame(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("TYYSDK", "yubi pay success : " + jsondata);
                netcallback.onInitSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // getError keeps the server code with a prefixed message. Bind-phone and
                // login-expired outcomes pass the original OnetError through unchanged.
                Log.w("TYYSDK", "yubi pay fail : " + error.getCode() + "       error.getMsg() : " + error.getMsg());
                ErrorMsg errorMsg = new ErrorMsg(error.getCode(),
                        "\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Creates an "officialweixin" order at getpaygame() and returns a WXGFBean. When the reply
     * does not parse into that bean, a bean holding only the integer payamount is returned
     * instead. A null callback makes the success path return before any parsing result is used.
     */
    public static void WXPay(final Activity activity, String role, Double income_amount, String amount, String productname, String productdesc, String remark, String game_server, String attach, int coupon_id, int platform_discount_type, final NewNetCallBack<WXGFBean> callback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
            TYAppService.dm = new DeviceMsg(activity);
        } else {
            parms.put("token", TYAppService.token);
            parms.put("game_id", TYAppService.appid);
        }
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("income_amount", income_amount);
        parms.put("amount", amount);
        parms.put("from", "1");
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("role", role);
        parms.put("productname", productname);
        parms.put("productdesc", productdesc);
        parms.put("remark", remark);
        parms.put("game_server", game_server);
        parms.put("attach", attach);
        parms.put("payway", "officialweixin");
        parms.put("client", api_token);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        parms.put("platform_discount_type", platform_discount_type);
        HttpUtils.onNetAcition(getpaygame(), parms, new onNetListener() {
            @Override
            public void getSuccess(String resultData) {
                Log.w("TYYSDK", "getSuccess  :  " + resultData);
                WXGFBean bean = JsonUtil.parseJsonToBean(resultData, WXGFBean.class);
                // Returning before the null-bean fallback means no parsing work is reported when
                // there is no listener. The failure paths check the callback the same way.
                if (callback == null) {
                    return;
                }
                if (bean == null) {
                    // No official WeChat order: the response only carries the paid amount
                    try {
                        int payamount = (int) new JSONObject(resultData).opt("payamount");
                        WXGFBean amountBean = new WXGFBean();
                        amountBean.payamount = payamount;
                        callback.onSuccess(amountBean);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                callback.onSuccess(bean);
            }

            @Override
            public void getNull() {
                if (callback != null) {
                    callback.onFail(null);
                }
            }

            @Override
            public void getError(OnetError error) {
                Log.w("TYYSDK", "getError  :  " + error.getCode());
                OnetError newError = new OnetError();
                // Failure messages get the fixed prefix while keeping the server code, unlike
                // wd_WXPay, which forces code 101.
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                newError.setCode(error.getCode());
                if (callback != null) {
                    callback.onFail(newError);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                if (callback != null) {
                    callback.onFail(onetError);
                }
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (callback != null) {
                    callback.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Checks an order's state at checkorder(). The raw reply goes to onInitSuccess, and every
     * failure becomes an ErrorMsg with code 101.
     */
    public static void checkorder(String order_no, final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        // order_no is concatenated with an empty string, so a null order number is sent as the
        // text "null" instead of being left out.
        parms.put("order_no", "" + order_no);
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(checkorder(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netcallback.onInitSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // The three failure messages share one fixed text and differ in the suffix: "2"
                // for getError, "1" for needBindPhone and none for needLoginOverdue. The suffix
                // shows in logs which outcome occurred.
                ErrorMsg errorMsg = new ErrorMsg(101, "\u5931\u8d252" + error.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                ErrorMsg errorMsg = new ErrorMsg(101, "\u5931\u8d251" + onetError.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                ErrorMsg errorMsg = new ErrorMsg(101, "\u5931\u8d25" + onetError.getMsg());
                netcallback.onInitFail(errorMsg);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Claims the daily coupon with the session token. Success is reported as Boolean.TRUE only
     * when the reply's "status" reads as 1. Any other status, a missing field or an invalid reply
     * ends without a callback.
     */
    public static void claimDailyCoupon(final NewNetCallBack<Boolean> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(claimDailyCoupon(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.e("ContentValues", "getSuccess()1234 [" + jsondata + "]");
                if (newNetCallBack != null && jsondata != null) {
                    try {
                        // getInt accepts both 1 and "1". A missing "status" throws JSONException,
                        // which is printed and swallowed.
                        if (new JSONObject(jsondata).getInt("status") == 1) {
                            newNetCallBack.onSuccess(Boolean.TRUE);
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            // An empty reply is reported as failure with an empty message. This path and the error
            // paths do not check newNetCallBack for null.
            @Override
            public void getNull() {
                OnetError failmsg = new OnetError();
                failmsg.setMsg("");
                newNetCallBack.onFail(failmsg);
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Creates a VIP card order with the chosen pay way and pay password and returns the parsed
     * NewPayResult, which may be null.
     */
    public static void createVipCardOrder(int cardId, String payWay, double amount, String paypwd, final NewNetCallBack<NewPayResult> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        // cardId and amount are sent as text. A double amount always carries a decimal part, so 30
        // becomes "30.0".
        parms.put("cardId", "" + cardId);
        parms.put("payWay", payWay);
        parms.put("paypwd", paypwd);
        parms.put("amount", "" + amount);
        HttpUtils.onNetAcition(createVipCardOrder(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.e("ContentValues", "getSuccess()1234 [" + jsondata + "]");
                if (newNetCallBack != null && jsondata != null) {
                    NewPayResult bean = JsonUtil.parseJsonToBean(jsondata, NewPayResult.class);
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
                OnetError failmsg = new OnetError();
                failmsg.setMsg("");
                newNetCallBack.onFail(failmsg);
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Reads one field of a JSONObject as text for uploadGameInfo. An empty key or a missing field
     * gives "" (JSONObject.get throws JSONException for an absent key), a number such as 12 gives
     * "12", and JSONObject.NULL gives "null".
     */
    private static String forJson2S(JSONObject object, String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        try {
            Object value = object.get(key);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Loads the welfare activity list. The game id is sent under both "game_id" and "gameId". In
     * selfPay mode the token comes from TRCore while the game id stays TYAppService.appid.
     */
    public static void getActiveListUrl(final NewNetCallBack<ActionListBean> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("token", TRCore.selfPay ? TRCore.tianyuyou_token : TYAppService.token);
        // The "gameId" value is built by string concatenation, so a null appid is sent as "null".
        // "game_id" gets the raw value.
        parms.put("gameId", "" + TYAppService.appid);
        HttpUtils.onNetAcition(getWelfareList(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (newNetCallBack != null && jsondata != null) {
                    ActionListBean bean = JsonUtil.parseJsonToBean(jsondata, ActionListBean.class);
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Claims a coupon by id for the given token and game. The raw reply goes to onSuccess and only
     * getError is reported among the failures.
     */
    public static void getCoupon(int coupon_id, String token, String game_id, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        parms.put("coupon_id", coupon_id);
        parms.put("game_id", game_id);
        HttpUtils.onNetAcition(getCouponUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                newNetCallBack.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Lists gifts for a game with "getall" fixed at 1. A reply that does not parse into
     * GiftListBean produces no callback.
     */
    public static void getGiftList(String game_id, String token, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", game_id);
        parms.put("token", token);
        parms.put("getall", 1);
        HttpUtils.onNetAcition(getGameGiftUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                GiftListBean bean = JsonUtil.parseJsonToBean(jsondata, GiftListBean.class);
                if (bean != null) {
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Refreshes the user profile for a token without the loading dialog, heartbeat and real-name
     * check that getUserinfo performs. On success it stores the token in TYAppService and in the
     * cache, attaches loginbean and returns the user info.
     */
    public static void getMineUserinfo(final Activity activity, final String token, final Loginbean loginbean, final NewNetCallBack<TYUserInfo> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        HttpUtils.onNetAcition(getUserInfoUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                try {
                    Log.w("TYYSDK", "userInfo : " + jsondata);
                    TYUserInfo userinfo = JsonUtil.parseJsonToBean(jsondata, TYUserInfo.class);
                    Log.w("TYYSDK", "parseJsonToBean : ");
                    if (userinfo == null) {
                        LG.e("getuserinfo", "" + jsondata);
                        // Retry without the "pokergame" field, which may break parsing
                        if (!TextUtils.isEmpty(jsondata)) {
                            userinfo = JsonUtil.parseJsonToBean(jsondata.replace(",\"pokergame\":\"{}\"", "")
                                    .replace(",\"pokergame\":\"\"", ""), TYUserInfo.class);
                        }
                        if (userinfo == null) {
                            OnetError onetError = new OnetError();
                            onetError.setMsg("\u7528\u6237\u4fe1\u606f\u89e3\u6790\u51fa\u9519");
                            netcallback.onFail(onetError);
                            return;
                        }
                    }
                    Log.w("TYYSDK", "getUserinfo : " + userinfo.toString());
                    LG.d("getUserinfoliu", "" + userinfo.toString());
                    // identity must be non-null. The replace call below throws otherwise, and the
                    // outer catch only logs, so the callback is then never called.
                    String identity = userinfo.getIdentity();
                    TRCore.gamecirclemessage = userinfo.getGamecirclemessage();
                    TRCore.tastmessage = userinfo.getTastmessage();
                    TextUtils.isEmpty(identity.replace("*", ""));
                    Log.w("TYYSDK", "else ---------  ");
                    TYAppService.token = token;
                    // The token is cached for 86400 seconds, one day. InitAllData restores it from
                    // that entry while it is still valid.
                    ACache.get(activity).put("token", token, 86400);
                    userinfo.setLoginbean(loginbean);
                    netcallback.onSuccess(userinfo);
                    // After the caller is answered, getpayaccount(null) refreshes balances and
                    // notices in TYAppService without a listener of its own.
                    getpayaccount(null);
                    Log.w("TYYSDK", "else ----11111111-----  ");
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("TYYSDK", "ex : " + e.getMessage());
                }
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Lists the user's coupons filtered by available. In selfPay mode TRCore's game id and token
     * replace both arguments.
     */
    public static void getMyCouponList(String token, String game_id, int available, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        if (TRCore.selfPay) {
            parms.put("game_id", TRCore.tianyuyou_game_id);
            parms.put("token", TRCore.tianyuyou_token);
        } else {
            parms.put("token", token);
            parms.put("game_id", game_id);
        }
        parms.put("available", available);
        parms.put("discount_type", 1);
        HttpUtils.onNetAcition(getMyCouponUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                // The list comes back as a bare array, wrap it for the bean
                String wrapped = "{\"data\":" + jsondata + "}";
                // A reply "[]" becomes {"data":[]} before parsing. The parsed bean is passed on
                // even when it is null.
                MyCouponListBean bean = JsonUtil.parseJsonToBean(wrapped, MyCouponListBean.class);
                Log.d("ChooseDiscountFragment", " myCouponListBean : " + wrapped);
                newNetCallBack.onSuccess(bean);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads one page of the user's gifts for a game and passes the parsed bean, null included.
     * Only getError is reported among the failures.
     */
    public static void getMyGiftList(int page, String token, String game_id, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("page", page);
        parms.put("game_id", game_id);
        parms.put("token", token);
        HttpUtils.onNetAcition(getMyListGiftUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("TYYSDK", "jsonData  : jsonData  " + jsondata);
                MyGiftListBean bean = JsonUtil.parseJsonToBean(jsondata, MyGiftListBean.class);
                newNetCallBack.onSuccess(bean);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Reads the new-message notice for the current game and passes the raw reply. Only getError is
     * reported among the failures.
     */
    public static void getNewMsgNotice(final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        parms.put("game_id", TYAppService.appid);
        HttpUtils.onNetAcition(getNewMsgNoticeUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (jsondata != null) {
                    newNetCallBack.onSuccess(jsondata);
                } else {
                    newNetCallBack.onSuccess(null);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads one page of messages of the given type. The system-message flag in NewMsgNotice is
     * recalculated from that page, and the floating window icon is redrawn before the caller gets
     * the list.
     */
    public static void getNewsList(String token, int type, int page, final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        parms.put("type", type);
        parms.put("page", page);
        HttpUtils.onNetAcition(getNewsList(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                // The flag is reset first so that a page without such items clears it. For item
                // modes [1, 1, 2] the loop sets it back to true, while [1, 1] leaves it false.
                NewMsgNotice.getInstance().setSystemMsg(false);
                NewsListBean bean = JsonUtil.parseJsonToBean(jsondata, NewsListBean.class);
                if (bean == null) {
                    // A reply that does not parse is routed into this listener's own getError with
                    // a blank OnetError, so a caller with a callback receives onFail.
                    getError(new OnetError());
                    return;
                }
                for (int i = 0; i < bean.getDatalist().size(); i++) {
                    if (bean.getDatalist().get(i).getMode() != 1) {
                        NewMsgNotice.getInstance().setSystemMsg(true);
                    }
                }
                // The icon refresh needs TYSDKManager.sActivity. The side follows
                // FloatWindowUtils.isLeftDirection(), and without an activity the step is skipped.
                if (TYSDKManager.sActivity != null) {
                    if (FloatWindowUtils.isLeftDirection()) {
                        FloatWindowView.getInstance(TYSDKManager.sActivity).setLeftImageResource();
                    } else {
                        FloatWindowView.getInstance(TYSDKManager.sActivity).setRightImageResource();
                    }
                }
                if (newNetCallBack != null) {
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack == null) {
                    return;
                }
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads the game's payment discount, sending the game id as "gameId". The token comes from
     * TRCore in selfPay mode. Empty, error and login-expired outcomes become onFail, each guarded
     * against a null callback.
     */
    public static void getPayDiscount(final NewNetCallBack<GamePayDiscount> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("gameId", TYAppService.appid);
        parms.put("token", TRCore.selfPay ? TRCore.tianyuyou_token : TYAppService.token);
        HttpUtils.onNetAcition(getPayDiscountUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("GamePayDiscount", "GamePayDiscount : " + jsondata);
                if (newNetCallBack != null && jsondata != null) {
                    GamePayDiscount bean = JsonUtil.parseJsonToBean(jsondata, GamePayDiscount.class);
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Turns password-free payment on or off with the pay password. The reply is passed on only if
     * it is a valid JSON object; otherwise nothing is reported.
     */
    public static void getPayPasswordFree(String free, String paypassword, final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("paypassword", paypassword);
        parms.put("free", free);
        parms.put("token", TRCore.selfPay ? TRCore.tianyuyou_token : TYAppService.token);
        HttpUtils.onNetAcition(getPayPasswordFree(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (jsondata != null) {
                    try {
                        new JSONObject(jsondata);
                        if (newNetCallBack != null) {
                            newNetCallBack.onSuccess(jsondata);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads the quick icon list for the floating menu and passes the parsed bean, which may be
     * null. In selfPay mode the token comes from TRCore.
     */
    public static void getQuickIconList(final NewNetCallBack<QuickIconListBean> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("token", TRCore.selfPay ? TRCore.tianyuyou_token : TYAppService.token);
        HttpUtils.onNetAcition(getQuickIconListUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("isShowGiftRed", "QuickIconListBean : " + jsondata);
                if (newNetCallBack != null && jsondata != null) {
                    QuickIconListBean bean = JsonUtil.parseJsonToBean(jsondata, QuickIconListBean.class);
                    newNetCallBack.onSuccess(bean);
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Finishes a login. It shows the loading dialog, fetches user info for the token, starts the
     * heartbeat, copies payment and real-name flags into static fields, then either answers the
     * caller directly or first shows the real-name dialog. Any exception after the request
     * succeeds is only logged, so the caller then gets no answer.
     */
    public static void getUserinfo(final Activity activity, final String token, final Loginbean loginbean, final NewNetCallBack<TYUserInfo> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        // The loading dialog is shown before the request is sent. The dialog callbacks further
        // down show it again before answering the caller.
        Dialogs.showLoadingDialog(activity);
        HttpUtils.onNetAcition(getUserInfoUrl(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                try {
                    Log.w("TYYSDK", "userInfo : " + jsondata);
                    TYUserInfo userinfo = JsonUtil.parseJsonToBean(jsondata, TYUserInfo.class);
                    if (userinfo == null) {
                        LG.e("getuserinfo", "" + jsondata);
                        // Retry without the "pokergame" field, which may break parsing
                        if (!TextUtils.isEmpty(jsondata)) {
                            userinfo = JsonUtil.parseJsonToBean(jsondata.replace(",\"pokergame\":\"{}\"", "")
                                    .replace(",\"pokergame\":\"\"", ""), TYUserInfo.class);
                        }
                        if (userinfo == null) {
                            OnetError onetError = new OnetError();
                            onetError.setMsg("\u7528\u6237\u4fe1\u606f\u89e3\u6790\u51fa\u9519");
                            netcallback.onFail(onetError);
                            return;
                        }
                    }
                    // A heartbeat interval of 0 or less leaves the heartbeat off; a positive value
                    // is handed to HeartbeatUtils.openHeartbeat.
                    if (userinfo.getHeartbeat_interval() > 0) {
                        HeartbeatUtils.openHeartbeat(userinfo.getHeartbeat_interval());
                    }
                    String identity = userinfo.getIdentity();
                    TRCore.gamecirclemessage = userinfo.getGamecirclemessage();
                    TRCore.gamecirclemessage = 0;
                    TYSDKManager.idcardcanskip = userinfo.getIdcardcanskip();
                    TYAppService.pay_pwd_free = userinfo.getPay_pwd_free();
                    TYAppService.hassetpaypassword = userinfo.getHassetpaypassword();
                    TRCore.tastmessage = userinfo.getTastmessage();
                    // && binds tighter than ||, so the login completes when the identity has
                    // characters other than '*' or when init did not set hasidcard to 1. For
                    // example "****" reduces to "" and, with hasidcard 1, leads to the dialog,
                    // while "ab**" reduces to "ab" and passes.
                    if (!TextUtils.isEmpty(identity.replace("*", "")) && !TextUtils.isEmpty(identity)
                            || TYSDKManager.hasidcard != 1) {
                        // On the direct path the token is cached for one day, the caller is
                        // answered and account data is refreshed through getpayaccount.
                        TYSDKManager.isRealName = true;
                        TYAppService.token = token;
                        ACache.get(activity).put("token", token, 86400);
                        userinfo.setLoginbean(loginbean);
                        netcallback.onSuccess(userinfo);
                        getpayaccount(null);
                        getpayaccount(null);
                    } else {
                        // Identity check is required before the login completes
                        Log.w("TYYSDK", "\u8df3\u8f6c\u5b9e\u540d\u8ba4\u8bc1");
                        OnetError onetError = new OnetError();
                        onetError.setMsg("\u8bf7\u5148\u8fdb\u884c\u8eab\u4efd\u8ba4\u8bc1");
                        onetError.setCode(123123);
                        TYSDKManager.isRealName = false;
                        // The dialog is offered only when sdkInit stored an init bean. Without
                        // one, the login ends here with no callback and no dialog.
                        if (TYAppService.sNewInitSdkBean != null) {
                            final TYUserInfo finalUserinfo = userinfo;
                            // Closing the dialog and completing it both answer the caller with the
                            // same user info and open the floating window. A failed attempt
                            // (onFail) leaves the login without an answer.
                            Dialogs.showRealName(activity, token, new RealNameListener() {
                                @Override
                                public void onClose() {
                                    if (finalUserinfo != null) {
                                        Dialogs.showLoadingDialog(activity);
                                        finalUserinfo.setLoginbean(loginbean);
                                        netcallback.onSuccess(finalUserinfo);
                                        getpayaccount(null);
                                        TYAppService.ShowFloatLayout = true;
                                        FloatWindowUtils.openFloatWindow(activity);
                                    }
                                }

                                @Override
                                public void onFail() {
                                }

                                @Override
                                public void onSuccess() {
                                    if (finalUserinfo != null) {
                                        Dialogs.showLoadingDialog(activity);
                                        finalUserinfo.setLoginbean(loginbean);
                                        netcallback.onSuccess(finalUserinfo);
                                        getpayaccount(null);
                                        TYAppService.ShowFloatLayout = true;
                                        FloatWindowUtils.openFloatWindow(activity);
                                    }
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.w("TYYSDK", "ex : " + e.getMessage());
                }
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Loads wallet and profile data for the current game and token. Every non-empty value is
     * copied into TYAppService, and RedEvent and YBNumberEvent are posted on TYEvent. A null
     * callback is allowed; getUserinfo and getMineUserinfo pass null to refresh state only.
     */
    public static void getpayaccount(final NewNetCallBack<NewZJInfo> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("token", TYAppService.token);
        parms.put("discount_type", 1);
        HttpUtils.onNetAcition(getpayaccount(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                NewZJInfo info = JsonUtil.parseJsonToBean(jsondata, NewZJInfo.class);
                if (info != null) {
                    // The red-dot event is posted as true only when hasnewnotice is exactly 1; any
                    // other value posts false.
                    int hasnewnotice = info.hasnewnotice;
                    TYAppService.redindex = info.redindex;
                    TYEvent.getDefault().post(new RedEvent(hasnewnotice == 1));
                }
                if (info != null) {
                    String tyb_num = info.tyb_num;
                    String balance = info.balance;
                    String nickname = info.nickname;
                    String avatar = info.avatar;
                    String game_icon = info.game_icon;
                    String game_name = info.game_name;
                    String coupon_num = info.coupon_num;
                    String integral = info.integral;
                    // pay_pwd_free is overwritten unconditionally, while the string fields below
                    // change only when the server sends a non-empty value, so an empty value keeps
                    // the previous one.
                    TYAppService.pay_pwd_free = info.pay_pwd_free;
                    if (!TextUtils.isEmpty(tyb_num)) {
                        // tyb_num and balance are parsed with new BigDecimal, so "12.50" keeps its
                        // two decimals. A non-numeric string throws NumberFormatException, which
                        // is not caught in this listener.
                        TYAppService.usertyb = new BigDecimal(tyb_num);
                        TYEvent.getDefault().post(new YBNumberEvent());
                    }
                    if (!TextUtils.isEmpty(nickname)) {
                        TYAppService.nickname = nickname;
                    }
                    if (!TextUtils.isEmpty(avatar)) {
                        TYAppService.avatar = avatar;
                    }
                    if (!TextUtils.isEmpty(game_icon)) {
                        TYAppService.game_icon = game_icon;
                    }
                    if (!TextUtils.isEmpty(game_name)) {
                        TYAppService.game_name = game_name;
                    }
                    if (!TextUtils.isEmpty(balance)) {
                        TYAppService.usermoney = new BigDecimal(balance);
                    }
                    if (!TextUtils.isEmpty(coupon_num)) {
                        TYAppService.coupon_num = coupon_num;
                    }
                    if (!TextUtils.isEmpty(integral)) {
                        TYAppService.integral = integral;
                    }
                    if (newNetCallBack != null) {
                        newNetCallBack.onSuccess(info);
                    }
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Fetches the user's in-game money and passes the raw reply. In selfPay mode the token comes
     * from TRCore. The failure outcomes are reported with null checks.
     */
    public static void getusergamemoney(final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("token", TRCore.selfPay ? TRCore.tianyuyou_token : TYAppService.token);
        parms.put("discount_type", 1);
        HttpUtils.onNetAcition(getusergamemoney(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("objectAnimator", "jsonData 1111111111: " + jsondata);
                if (newNetCallBack != null) {
                    newNetCallBack.onSuccess(jsondata);
                }
            }

            @Override
            public void getNull() {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(new OnetError());
                }
            }

            @Override
            public void getError(OnetError error) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(error);
                }
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                if (newNetCallBack != null) {
                    newNetCallBack.onFail(onetError);
                }
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Writes the map as a flat JSON object with every value quoted as a string.
     */
    public static String map2Json(Map map) {
        if (map == null) {
            return "{}";
        }
        if (map.size() <= 0) {
            return "{}";
        }
        String json = "{";
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            Object key = entry.getKey();
            Object value = entry.getValue();
            // Each entry is written as "key":"value" plus a trailing comma, so {lv=5, " zone "=s1}
            // becomes {"lv":"5","zone":"s1"}. The entry order follows the map's iteration order.
            json += "\"" + String.valueOf(key).trim() + "\":\"" + String.valueOf(value).trim() + "\",";
        }
        // Cutting at the last comma removes the trailing separator. This is reached only with at
        // least one entry, because empty and null maps already returned "{}".
        return json.substring(0, json.lastIndexOf(",")) + "}";
    }

    /**
     * Applies a message action such as delete or read to message m_id. The raw reply goes to
     * onSuccess; getError calls onFail without a null check, although success has one.
     */
    public static void newsSetting(String token, String actiontype, int m_id, final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", token);
        parms.put("actiontype", actiontype);
        parms.put("m_id", m_id);
        HttpUtils.onNetAcition(newsSetting(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (newNetCallBack != null) {
                    newNetCallBack.onSuccess(jsondata);
                }
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Updates avatar and nickname through getUserInfoSet with the session token. getNull is
     * reported as a failure with an empty message.
     */
    public static void nickNameAvatar(String avatar, String nickname, final NetCallBack netCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", TYAppService.token);
        map.put("avatar", avatar);
        map.put("nickname", nickname);
        HttpUtils.onNetAcition(getUserInfoSet(), map, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                netCallback.onInitSuccess(jsondata);
            }

            @Override
            public void getNull() {
                OnetError error = new OnetError();
                error.setMsg("");
                netCallback.onInitFail(error);
            }

            @Override
            public void getError(OnetError error) {
                netCallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError error) {
                netCallback.onInitFail(error);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Requests a one-key account for this device. It uses "from_id" and "agent_id" and sends no
     * api_token or session token, since no login exists yet. The raw reply goes to onSuccess.
     */
    public static void oneKeyLogin(final NewNetCallBack newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", TYAppService.appid);
        parms.put("from_id", "1");
        parms.put("agent_id", TYAppService.agentid);
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("client_id", TYAppService.clientId);
        parms.put("version", TYAppService.version);
        HttpUtils.onNetAcition(onKeylogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                newNetCallBack.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Places a "ptb" payment at getRepTYBpay() with payagent 5 and paytype "app", using the
     * session game id and token without any selfPay switch.
     */
    public static void pay(int platform_discount_type, double amount, String paypwd, int coupon_id, double rate, int present, final NewNetCallBack<String> newNetCallBack) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("present", present);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("token", TYAppService.token);
        parms.put("payway", "ptb");
        parms.put("payagent", 5);
        parms.put("platform_discount_type", platform_discount_type);
        parms.put("amount", amount);
        parms.put("rate", TYAppService.rate);
        parms.put("paytype", "app");
        parms.put("paypwd", paypwd);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        parms.put("rate", rate);
        HttpUtils.onNetAcition(getRepTYBpay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                newNetCallBack.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
                newNetCallBack.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            // Every failure outcome here, including interfaceOverdue and parseError, is reported.
            // parseError and getNull pass a null error.
            @Override
            public void parseError() {
                newNetCallBack.onFail(null);
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Registers with a password only, posting to the same endpoint as NewAccountRegiste and
     * NewPhoneRegiste. The server reply is passed raw, and getNull reports failure with null.
     */
    public static void pwdRegiste(String pwd, final NewNetCallBack<String> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("password", pwd);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("game_id", TYAppService.appid);
        parms.put("client_id", TYAppService.clientId);

        HttpUtils.onNetAcition(getUserTelRgistAndLogin(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                if (netcallback != null)
                    netcallback.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Places a repayment order at getRepTYBpay() with the caller's payway and reports either a
     * plain payamount or the payment object for that payway: WXGFBean, ZYFPayBean or WFTData.
     * Every failure outcome reaches onInitFail.
     */
    public static void tyb_wxpay(final Activity ctx, int platform_discount_type, double amount, int coupon_id, final String payway, double rate, final NetCallBack netcallback, final boolean nowpay) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("token", TYAppService.token);
        parms.put("payway", payway);
        parms.put("payagent", 5);
        parms.put("amount", amount);
        parms.put("platform_discount_type", platform_discount_type);
        parms.put("paytype", "app");
        parms.put("rate", TYAppService.rate);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        parms.put("rate", rate);
        HttpUtils.onNetAcition(getRepTYBpay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.w("TYYSDK", "jsonData : weixin pay  :   " + jsondata + "    \uff1a " + payway);
                if (!TextUtils.isEmpty(jsondata)) {
                    try {
                        // opt returns the raw value, and the int cast works only for an Integer. A
                        // missing field (null) or a string or decimal value throws, the catch
                        // prints it, and control falls through to the payway branches.
                        int payamount = (int) new JSONObject(jsondata).opt("payamount");
                        netcallback.onInitSuccess(payamount + "");
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // For "officialweixin" the WeChat check comes before parsing, and code 110 with a
                // toast replaces the payment object when the app is missing.
                if (payway.equals("officialweixin")) {
                    if (!AppUtils.isWeixinAvailible(ctx)) {
                        ErrorMsg errorMsg = new ErrorMsg(110, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                        netcallback.onInitFail(errorMsg);
                        AppUtils.show(ctx, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                        return;
                    }
                    WXGFBean wxgfBean = JsonUtil.parseJsonToBean(jsondata, WXGFBean.class);
                    if (netcallback != null) {
                        netcallback.onInitSuccess(wxgfBean);
                    }
                } else if (payway.equals("z_pay_wei_xin")) {
                    if (netcallback == null) {
                        return;
                    }
                    ZYFPayBean zyfPayBean = JsonUtil.parseJsonToBean(jsondata, ZYFPayBean.class);
                    netcallback.onInitSuccess(zyfPayBean);
                } else {
                    WFTBean bean = JsonUtil.parseJsonToBean(jsondata, WFTBean.class);
                    String payamount = bean.getPayamount();
                    String orderno = bean.getOrder_no();
                    String token_id = null;
                    WFTInfoData wftData;
                    if (!nowpay) {
                        wftData = bean.getSpayconfig();
                        if (wftData != null)
                            token_id = wftData.getToken_id();
                    } else {
                        wftData = bean.getNowpayconfig();
                    }
                    if (TextUtils.isEmpty(payamount)) {
                        return;
                    }
                    if (!AppUtils.isWeixinAvailible(ctx)) {
                        ErrorMsg errorMsg = new ErrorMsg(110, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                        netcallback.onInitFail(errorMsg);
                        AppUtils.show(ctx, "\u5fae\u4fe1\u6ca1\u6709\u5b89\u88c5");
                        return;
                    }
                    if (wftData == null) {
                        return;
                    }
                    if (nowpay) {
                        WFTData mWFTData = new WFTData();
                        mWFTData.setPayamount(payamount);
                        mWFTData.setPay_info(wftData.getPay_info());
                        mWFTData.setOrder_no(orderno);
                        netcallback.onInitSuccess(mWFTData);
                    } else {
                        WFTData mWFTData = new WFTData();
                        mWFTData.setPayamount(payamount);
                        mWFTData.setToken_id(token_id);
                        mWFTData.setOrder_no(orderno);
                        netcallback.onInitSuccess(mWFTData);
                    }
                }
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void interfaceOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {
                netcallback.onInitFail(null);
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Places an order at getRepTYBpay() with the caller's payway and returns the parsed
     * NewPayResult, which may be null. Every failure outcome is reported, wrapped with the server
     * code and a prefixed message.
     */
    public static void tybnewpay(final Activity activity, int platform_discount_type, double amount, int coupon_id, String payway, Handler handler, double rate, int present, final NewNetCallBack<NewPayResult> netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        String api_token = DataSafeUtil.getApiToken("init", System.currentTimeMillis(), TYAppService.clientKey);
        parms.put("game_id", TYAppService.appid);
        parms.put("from", "1");
        parms.put("imei", TYAppService.dm.imeil);
        parms.put("deviceinfo", TYAppService.dm.deviceinfo);
        parms.put("userua", TYAppService.dm.userua);
        parms.put("code", DataSafeUtil.code);
        parms.put("api_token", api_token);
        parms.put("present", present);
        parms.put("client_id", TYAppService.clientId);
        parms.put("agentgame", TYAppService.agentid);
        parms.put("token", TYAppService.token);
        parms.put("payway", payway);
        parms.put("platform_discount_type", platform_discount_type);
        parms.put("payagent", 5);
        parms.put("amount", amount);
        parms.put("paytype", "app");
        parms.put("rate", TYAppService.rate);
        parms.put("coupon_id", coupon_id);
        parms.put("discount_type", 1);
        // rate is sent here as text, for example 0.8 as "0.8".
        parms.put("rate", "" + rate);
        HttpUtils.onNetAcition(getRepTYBpay(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                Log.e("newpay_tyb", "" + jsondata);
                NewPayResult bean = JsonUtil.parseJsonToBean(jsondata, NewPayResult.class);
                netcallback.onSuccess(bean);
            }

            @Override
            public void getNull() {
                netcallback.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                // The log line includes error.getUrl() next to the message, which shows the
                // failing request URL.
                Log.w("TYYSDK", "error : " + error.getMsg() + "  error : " + error.getUrl());
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void needBindPhone(OnetError error) {
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void interfaceOverdue(OnetError error) {
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void needLoginOverdue(OnetError error) {
                OnetError newError = new OnetError();
                newError.setCode(error.getCode());
                newError.setMsg("\u521b\u5efa\u8ba2\u5355\u5931\u8d25" + error.getMsg());
                netcallback.onFail(newError);
            }

            @Override
            public void parseError() {
                netcallback.onFail(null);
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Uploads a file through the HttpUtils overload that takes an extra file argument, posting to
     * uploadFile_64() with the session token, and returns the parsed IMG bean.
     */
    public static void upload(String file, final NetCallBack netcallback) {
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("token", TYAppService.token);
        HttpUtils.onNetAcition(uploadFile_64(), parms, file, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                IMG img = JsonUtil.parseJsonToBean(jsondata, IMG.class);
                netcallback.onInitSuccess(img);
            }

            @Override
            public void getNull() {
                netcallback.onInitFail(null);
            }

            @Override
            public void getError(OnetError error) {
                netcallback.onInitFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                netcallback.onInitFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Reports role data for the current game. The caller's map is changed in place: game_id, token
     * and, when known, cp_id are added to it. A null map ends the call with no callback.
     */
    public static void uploadGameInfo(Map<String, Object> parms, final NewNetCallBack<String> newNetCallBack) {
        if (parms == null) {
            return;
        }
        // game_id and token are concatenated with "", so a null session value is sent as "null".
        // Both are written into the map before the token check below.
        parms.put("game_id", "" + TYAppService.appid);
        parms.put("token", "" + TYAppService.token);
        // The check reads TYAppService.token itself, not the map entry. A missing token returns
        // without a callback after the map has already been changed.
        if (TextUtils.isEmpty(TYAppService.token)) {
            Log.e("uploadGameInfo", "token is null");
            return;
        }
        TYUserInfo tyuserinfo = TYAppService.tyuserinfo;
        // cp_id is taken from the first sub-account of the stored login bean. If any link in that
        // chain is null or the list is empty, no cp_id is sent.
        if (tyuserinfo != null && tyuserinfo.getLoginbean() != null
                && TYAppService.tyuserinfo.getLoginbean().getSubaccount() != null
                && TYAppService.tyuserinfo.getLoginbean().getSubaccount().size() > 0) {
            parms.put("cp_id",
                    TYAppService.tyuserinfo.getLoginbean().getSubaccount().get(0).getMem_id());
        }
        HttpUtils.onNetAcition(uploadmemberinfo(), parms, new onNetListener() {
            @Override
            public void getSuccess(String jsondata) {
                newNetCallBack.onSuccess(jsondata);
            }

            @Override
            public void getNull() {
                newNetCallBack.onFail(null);
            }

            @Override
            public void getError(OnetError error) {
                newNetCallBack.onFail(error);
            }

            @Override
            public void needBindPhone(OnetError onetError) {

            }

            @Override
            public void interfaceOverdue(OnetError onetError) {

            }

            @Override
            public void needLoginOverdue(OnetError onetError) {
                newNetCallBack.onFail(onetError);
            }

            @Override
            public void parseError() {
            }

            @Override
            public void afterParse(OnetBean onetBean) {

            }
        });
    }

    /**
     * Converts a role JSON object into the map form. Each of the ten keys goes through forJson2S,
     * so missing keys are sent as "", and then the map overload is called.
     */
    public static void uploadGameInfo(JSONObject object, NewNetCallBack<String> newNetCallBack) {
        if (object == null) {
            return;
        }
        String roleid = forJson2S(object, "roleid");
        String rolename = forJson2S(object, "rolename");
        String rolelevel = forJson2S(object, "rolelevel");
        String zoneid = forJson2S(object, "zoneid");
        String zonename = forJson2S(object, "zonename");
        String balance = forJson2S(object, "balance");
        String vip = forJson2S(object, "vip");
        String partyname = forJson2S(object, "partyname");
        String rolectime = forJson2S(object, "rolectime");
        String rolelevelimtime = forJson2S(object, "rolelevelimtime");
        Map<String, Object> parms = new HashMap<String, Object>();
        parms.put("game_id", "" + TYAppService.appid);
        parms.put("token", "" + TYAppService.token);
        parms.put("roleid", roleid);
        parms.put("rolename", rolename);
        parms.put("rolelevel", rolelevel);
        parms.put("zoneid", zoneid);
        parms.put("zonename", zonename);
        parms.put("balance", balance);
        parms.put("vip", vip);
        parms.put("partyname", partyname);
        parms.put("rolectime", rolectime);
        parms.put("rolelevelimtime", rolelevelimtime);
        // The fresh map already holds game_id and token. The map overload writes the same values
        // again, then adds cp_id and performs the token check.
        uploadGameInfo(parms, newNetCallBack);
    }

}
