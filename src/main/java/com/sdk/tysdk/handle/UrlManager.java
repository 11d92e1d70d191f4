/*
 * Builds every platform endpoint from one base URL plus a fixed path, so moving the whole SDK to
 * another server only needs the ty_base_url meta-data changed. The methods read baseUrl at each
 * call, so they must run after AppUtils.putSDKInfo has set it. Paths are grouped by first segment:
 * user, sms, subaccount, pay, wallet, gift, coupon, welfare, msg, notice, float and trade.
 */
package com.sdk.tysdk.handle;

import com.sdk.tysdk.ui.TYAppService;

/**
 * The platform's URLs, each the base URL setting (meta-data ty_base_url, loaded into
 * TYAppService.baseUrl, without a trailing slash) followed by its path.
 */
public class UrlManager {
    /**
     * Adds the single slash here. Example: with baseUrl B, SdkInit() gives B/sdk/init; a base
     * ending in "/" would give a double slash.
     */
    private static String url(String path) {
        return TYAppService.baseUrl + "/" + path;
    }

    public static String SdkInit() {
        return url("sdk/init");
    }

    /**
     * The user/ group covers login, logout, account details, password, phone binding, avatar
     * upload, heartbeat and role reporting.
     */
    public static String getAppLogin() {
        return url("user/login");
    }

    public static String onKeylogin() {
        return url("user/onekeylogin");
    }

    public static String logout() {
        return url("user/logout");
    }

    public static String getUserInfoUrl() {
        return url("user/info");
    }

    public static String getUserInfoSet() {
        return url("user/set");
    }

    public static String getUserTelRgistAndLogin() {
        return url("user/register");
    }

    public static String getChangePwdUrl() {
        return url("user/changepwd");
    }

    public static String forgetPassword() {
        return url("user/forgetpwd");
    }

    public static String getBindPhoneUrl() {
        return url("user/bindphone");
    }

    public static String uploadFile_64() {
        return url("user/upload64");
    }

    public static String sendHeartbeat() {
        return url("user/heartbeat");
    }

    public static String uploadmemberinfo() {
        return url("user/role");
    }

    /**
     * The sms/ group sends verification codes; each flow (register, bind phone, forgotten
     * password) has its own path.
     */
    public static String getMSGCodeUrl() {
        return url("sms/register");
    }

    public static String getBindPhoneCode() {
        return url("sms/bindphone");
    }

    public static String sendForgetCode() {
        return url("sms/forgetpwd");
    }

    public static String getSetdefaultId() {
        return url("subaccount/setdefault");
    }

    public static String getAddidurl() {
        return url("subaccount/add");
    }

    /**
     * The pay/ group covers creating orders, paying, querying and checking them, rates, discounts
     * and password-free settings.
     */
    public static String getpaygame() {
        return url("pay/order");
    }

    public static String weiduan_pay() {
        return url("pay/orderpay");
    }

    public static String getRepTYBpay() {
        return url("pay/recharge");
    }

    public static String createVipCardOrder() {
        return url("pay/vipcard");
    }

    public static String queryorder() {
        return url("pay/queryorder");
    }

    public static String checkorder() {
        return url("pay/checkorder");
    }

    public static String getRate() {
        return url("pay/rate");
    }

    public static String getPayDiscountUrl() {
        return url("pay/discount");
    }

    public static String getPayPasswordFree() {
        return url("pay/pwdfree");
    }

    public static String getPayPageIndex() {
        return url("pay/index");
    }

    /**
     * The wallet/ group reads the account and the in-game money.
     */
    public static String getpayaccount() {
        return url("wallet/account");
    }

    public static String getusergamemoney() {
        return url("wallet/gamemoney");
    }

    /**
     * The gift/, coupon/ and welfare/ groups claim and list the user's gifts, coupons and welfare
     * entries.
     */
    public static String getGiftUrl() {
        return url("gift/get");
    }

    public static String getGameGiftUrl() {
        return url("gift/list");
    }

    public static String getMyListGiftUrl() {
        return url("gift/mine");
    }

    public static String getCouponUrl() {
        return url("coupon/get");
    }

    public static String getMyCouponUrl() {
        return url("coupon/mine");
    }

    public static String claimDailyCoupon() {
        return url("coupon/daily");
    }

    public static String getWelfareList() {
        return url("welfare/list");
    }

    public static String getpromotion() {
        return url("welfare/promotion");
    }

    /**
     * The msg/ and notice/ groups read, set and clear messages and notices.
     */
    public static String getNewMsgNoticeUrl() {
        return url("msg/notice");
    }

    public static String getNewsList() {
        return url("msg/list");
    }

    public static String newsSetting() {
        return url("msg/setting");
    }

    public static String getMSGClearUrl() {
        return url("msg/clear");
    }

    public static String getGameNoticeUrl() {
        return url("notice/game");
    }

    public static String getPublicNoticeUrl() {
        return url("notice/public");
    }

    public static String getQuickIconListUrl() {
        return url("float/icons");
    }

    public static String getRoleTradelist() {
        return url("trade/roles");
    }
}
