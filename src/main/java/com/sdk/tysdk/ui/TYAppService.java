/*
 * Holds the SDK's process-wide state as public static fields that any class reads and writes
 * directly. The groups are app settings, init switches, the signed-in session and the wallet, and
 * each value lasts until it is overwritten or the process ends.
 */
package com.sdk.tysdk.ui;

import com.sdk.tysdk.bean.NewInitSdkBean;
import com.sdk.tysdk.bean.TYUserInfo;
import com.sdk.tysdk.utils.DeviceMsg;

import java.math.BigDecimal;

/**
 * The platform session: its settings (from the application's meta-data, see
 * {@link com.sdk.tysdk.utils.AppUtils#putSDKInfo}), the signed-in user and the wallet.
 */
public class TYAppService {
    /**
     * Set by AppUtils.putSDKInfo. baseUrl has to be set before any UrlManager URL is built.
     */
    public static String baseUrl;
    public static String appid;
    public static String clientId;
    public static String clientKey;
    public static String agentid;
    public static String version;
    public static DeviceMsg dm;

    /**
     * Init-reply switches copied out of sNewInitSdkBean.
     */
    public static boolean sSDKInit;
    public static NewInitSdkBean sNewInitSdkBean;
    public static int one_key_reg;
    public static String password_tips;
    public static int float_shake_time;
    public static int agreement_popup;
    public static int hover_button;
    public static String hover_button_text;

    /**
     * The signed-in session: token, user info and ids.
     */
    public static String token;
    public static TYUserInfo tyuserinfo;
    public static String mem_id;
    public static String small_mem_id;
    public static int server_id;
    public static boolean ShowFloatLayout;

    /**
     * Wallet values. The two balances are BigDecimal, which keeps decimal amounts exact.
     */
    public static double rate;
    public static int pay_pwd_free;
    public static int hassetpaypassword;
    public static int redindex;
    public static BigDecimal usertyb;
    public static BigDecimal usermoney;
    public static String nickname;
    public static String avatar;
    public static String game_icon;
    public static String game_name;
    public static String coupon_num;
    public static String integral;

    public static void setAgreement_popup(int agreement_popup) {
        TYAppService.agreement_popup = agreement_popup;
    }
}
