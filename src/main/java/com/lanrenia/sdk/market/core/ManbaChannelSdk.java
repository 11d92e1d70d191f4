/*
 * Adapts the channel SDK object ManBaApi to AbstractChannelSdk by forwarding lifecycle, intent,
 * configuration and permission callbacks and by mapping role and order data into its TYR beans.
 * initApplication loads AppConfig before the channel is initialised. init stores the Activity that
 * onActivityResult, onNewIntent, onConfigurationChanged and onRequestPermissionsResult forward to
 * the channel, so init has to run before those callbacks. Login and pay first call the superclass
 * and then hand off to the channel SDK.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.chuanqu.common.ExitCallback;
import com.chuanqu.common.InitApplicationCallback;
import com.chuanqu.common.InitCallback;
import com.chuanqu.common.LoginCallback;
import com.chuanqu.common.LogoutCallback;
import com.chuanqu.common.PayCallback;
import com.chuanqu.common.data.IPayInfo;
import com.tygrm.sdk.bean.TYRPayGameParams;
import com.tygrm.sdk.bean.TYRUploadInfo;
import com.tygrm.sdk.constan.UserUploadType;
import com.lanrenia.sdk.market.config.AppConfig;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.util.LogUtils;
import com.lanrenia.sdk.market.manba.ManBaApi;

import org.json.JSONObject;

/**
 * 漫霸SDK渠道接入
 */
public class ManbaChannelSdk extends AbstractChannelSdk {

    /**
     * Singleton built lazily with double-checked locking.
     */
    private static volatile ManbaChannelSdk instance;

    /**
     * Set only by init. Until then the forwarding methods that have no Activity parameter pass
     * null.
     */
    private Activity activity;
    /**
     * One channel SDK object per adapter, created with the adapter.
     */
    private final ManBaApi manbaSdk = new ManBaApi();

    private ManbaChannelSdk() {
    }

    public static ManbaChannelSdk getInstance() {
        if (instance == null) {
            synchronized (ManbaChannelSdk.class) {
                if (instance == null) {
                    instance = new ManbaChannelSdk();
                }
            }
        }
        return instance;
    }

    public String getChannelName() {
        return "manba";
    }

    @Override
    public boolean isSdkReady() {
        // Always reports ready, whatever the channel's init outcome.
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the Activity stored by init, because this callback receives none.
        manbaSdk.handleActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        manbaSdk.handleNewIntent(activity, intent);
    }

    /**
     * 初始化
     */
    @Override
    public void init(Activity activity, InitCallback callback) {
        this.activity = activity;
        manbaSdk.init(activity,callback);
    }

    /**
     * 初始化SDK
     */
    @Override
    public void initApplication(Application application, InitApplicationCallback callback) {
        // The configuration must be loaded before the channel is initialised. Success is reported
        // as soon as initApplication returns.
        AppConfig.load(application);
        manbaSdk.initApplication(application);
        callback.onSuccess();
    }

    @Override
    public boolean isAccountSwitchSupported() {
        return true;
    }


    @Override
    public void logout(LogoutCallback callback) {
        // Success is reported straight after the channel logout call returns, without any result
        // from it.
        manbaSdk.logout();
        callback.onSuccess();
    }

    /**
     * 处理配置改变
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        manbaSdk.handleConfigurationChanged(activity, newConfig);
    }
    /**
     * 处理生命周期
     * {@link Activity#onDestroy()}
     */
    @Override
    public void onDestroy(Activity activity) {
        // The channel is told before the superclass here, whereas the other lifecycle methods call
        // the superclass first.
        manbaSdk.handleDestroy(activity);
        super.onDestroy(activity);
    }
    /**
     * 处理生命周期
     * {@link Activity#onPause()}
     */
    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);
        manbaSdk.handlePause(activity);
    }
    /**
     * 处理生命周期
     * {@link Activity#onRequestPermissionsResult(int, String[], int[])}
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        manbaSdk.handlePermissionsResult(activity, requestCode, permissions, grantResults);
    }

    /**
     * 处理生命周期
     * {@link Activity#onRestart()}
     */
    @Override
    public void onRestart(Activity activity) {
        super.onRestart(activity);
        manbaSdk.handleRestart(activity);
    }
    /**
     * 处理生命周期
     * {@link Activity#onResume()}
     */
    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);
        manbaSdk.handleResume(activity);
    }
    /**
     * 处理生命周期
     * {@link Activity#onStart()}
     */
    @Override
    public void onStart(Activity activity) {
        super.onStart(activity);
        manbaSdk.handleStart(activity);
    }
    /**
     * 处理生命周期
     * {@link Activity#onStop()}
     */
    @Override
    public void onStop(Activity activity) {
        super.onStop(activity);
        manbaSdk.handleStop(activity);
    }

    @Override
    public void exit(Activity activity, ExitCallback callback) {
        manbaSdk.exit(activity, callback);
    }

    /**
     * 上传角色信息
     */
    @Override
    public void uploadRoleInfo(Activity activity, GameRoleInfo roleInfo) {
        TYRUploadInfo tyrUploadInfo = new TYRUploadInfo();
        tyrUploadInfo.setRoleid(roleInfo.getGameRoleID());
        tyrUploadInfo.setRolename(roleInfo.getGameRoleName());
        // The level and VIP numbers are turned into strings by concatenation, for example 35
        // becomes "35".
        tyrUploadInfo.setRolelevel(roleInfo.getGameRoleLevel() + "");
        tyrUploadInfo.setZoneid(roleInfo.getServerID());
        tyrUploadInfo.setZonename(roleInfo.getServerName());
        tyrUploadInfo.setBalance(roleInfo.getBalance());
        tyrUploadInfo.setVip(roleInfo.getVipLevel() + "");
        tyrUploadInfo.setPartyname(roleInfo.getPartyName());
        // The attach field carries whatever GameRoleInfo.toString produces.
        tyrUploadInfo.setAttach(roleInfo.toString());
        // Types 1 to 4 map to create role, upgrade, join server and exit. Any other value leaves
        // the upload type unset.
        switch (roleInfo.getType()) {
            case 1:
                tyrUploadInfo.setType(UserUploadType.CREATE_ROLE);
                break;
            case 2:
                tyrUploadInfo.setType(UserUploadType.UPGRADE);
                break;
            case 3:
                tyrUploadInfo.setType(UserUploadType.JOIN_SERVER);
                break;
            case 4:
                tyrUploadInfo.setType(UserUploadType.EXIT);
                break;
            default:
                break;
        }
        manbaSdk.reportRoleInfo(tyrUploadInfo);
    }


    @Override
    protected boolean shouldStartChannelPay(Activity activity, JSONObject responseData, GameRoleInfo roleInfo, OrderInfo orderInfo, IPayInfo payInfo, String mixOrderId, PayCallback callback) {
        super.shouldStartChannelPay(activity, responseData, roleInfo, orderInfo, payInfo, mixOrderId, callback);
        TYRPayGameParams params = new TYRPayGameParams();
        params.setRoleid(roleInfo.getGameRoleID());
        // The channel order number is the mixOrderId, not the game's CP order id.
        params.setCporder_sn(mixOrderId);
        // The amount is divided by 100 as a double, so 648 becomes 6.48.
        params.setAmount(orderInfo.getAmount() / 100D);
        params.setProduct_name(orderInfo.getProductName());
        // The purchase quantity is fixed at 1, whatever orderInfo holds.
        params.setBuyNum(1);
        params.setCoinNum(roleInfo.getBalance());
        params.setProduct_id(orderInfo.getProductID());
        params.setProduct_des(orderInfo.getProductDesc());
        params.setRoleLevel("" + roleInfo.getGameRoleLevel());
        params.setRolename(roleInfo.getGameRoleName());
        params.setServerId(roleInfo.getServerID());
        params.setServerName(roleInfo.getServerName());
        params.setVip("" + roleInfo.getVipLevel());
        manbaSdk.pay(params, payInfo, callback);
        // Always returns false, whatever pay does with callback.
        return false;
    }

    @Override
    protected void channelLogin(Activity activity, LoginCallback callback) {
        super.channelLogin(activity, callback);
        // requestPermissions exists only from API 23. The request does not block, so login starts
        // at once and the result comes back through onRequestPermissionsResult with request code
        // 10086.
        if (Build.VERSION.SDK_INT >= 23) {
            // Logs the check result, 0 for granted and -1 for denied.
            LogUtils.info("" + activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE"));
            activity.requestPermissions(new String[]{
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
            }, 10086);
        }
        manbaSdk.login(callback);
    }
}
