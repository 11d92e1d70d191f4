/*
 * Builds and posts requests to the backend endpoints listed in ApiPaths. Each public request
 * method puts its own fields into a map and hands it to post. buildParams then adds the common
 * fields, encodes the whole map with RequestEncoder into "data", and sends only appId and data
 * through HttpClient.post with the caller's callback. A single instance is created lazily by a
 * holder class.
 */
package com.lanrenia.sdk.market.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.lanrenia.sdk.market.config.AppConfig;
import com.lanrenia.sdk.market.config.ApiPaths;
import com.lanrenia.sdk.market.http.HttpClient;
import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.data.model.OrderInfo;
import com.lanrenia.sdk.market.net.ApiCallback;
import com.lanrenia.sdk.market.util.LogUtils;
import com.lanrenia.sdk.market.utils.RequestEncoder;
import com.lanrenia.sdk.market.utils.SpHelper;

import device.DeviceIds;

import java.util.HashMap;
import java.util.Map;

/**
 * 核心模块
 */
public class ManbaApi {
    private ManbaApi() {
    }

    public static ManbaApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The JVM initialises the holder class only on first use of getInstance, which gives lazy,
     * thread-safe creation without locking.
     */
    private static final class SingletonHolder {
        static final ManbaApi instance = new ManbaApi();
    }

    /**
     * Writes into the caller's map, so the map must be mutable. A common key overwrites any caller
     * value under the same name.
     */
    private Map<String, Object> buildParams(Context context, Map<String, Object> params) {
        params.put("appId", AppConfig.getValue("game_id"));
        params.put("channelCode", AppConfig.getChannelCode());
        params.put("version", "1.3.2");
        // Seconds since the epoch as a string, cut down by integer division. For example, 1234567
        // ms becomes "1234".
        params.put("time", System.currentTimeMillis() / 1000L + "");
        // The real device id is sent only after the privacy-agreement flag is stored as true.
        // Before that the constant "1" is sent instead.
        params.put("device", SpHelper.getBoolean(context, "MIX_SDK_IS_AGREE_PRIVACY", false) ? DeviceIds.getUniqueId(context) : "1");
        params.put("platform", "android");
        params.put("phoneType", Build.BRAND + " " + Build.MODEL);
        params.put("oaid", SpHelper.getString(context, "OAID", ""));
        params.put("imei", "");
        // Logs the parameters before they are encoded.
        LogUtils.debug("getParams:" + params);
        // The outer map sends appId in plain form next to the encoded payload.
        Map<String, Object> reParams = new HashMap<>();
        reParams.put("appId", AppConfig.getValue("game_id"));
        reParams.put("data", RequestEncoder.encode(params));
        return reParams;
    }

    private void post(Context context, String url, Map<String, Object> params, ApiCallback callback) {
        HttpClient.post(url, buildParams(context, params), callback);
    }

    //初始化
    public void requestConfig(Activity activity, ApiCallback callback) {
        // Sends an empty map, so only the common fields go out.
        post(activity, ApiPaths.configUrl, new HashMap<String, Object>(), callback);
    }

    /**
     * 创建订单
     */
    public void requestCreateOrder(Activity activity, GameRoleInfo roleInfo, OrderInfo orderInfo, String sExtrasParams, ApiCallback callback) {
        // roleInfo and orderInfo must be non-null. Server id and name are sent twice, under
        // "gameServerId"/"gameServerName" and under "serverID"/"serverName".
        Map<String, Object> params = new HashMap<>();
        params.put("uid", AppConfig.getUid());
        params.put("gameServerId", roleInfo.getServerID());
        params.put("gameServerName", roleInfo.getServerName());
        params.put("amount", orderInfo.getAmount());
        params.put("productId", orderInfo.getProductID());
        params.put("productName", orderInfo.getProductName());
        params.put("productDesc", orderInfo.getProductDesc());
        params.put("getCoin", orderInfo.getCount());
        params.put("cpOrderId", orderInfo.getCPOrderID());
        params.put("extrasParams", orderInfo.getExtrasParams());
        params.put("gameRoleId", roleInfo.getGameRoleID());
        params.put("gameRoleName", roleInfo.getGameRoleName());
        params.put("gameRoleLevel", roleInfo.getGameRoleLevel());
        params.put("serverID", roleInfo.getServerID());
        params.put("serverName", roleInfo.getServerName());
        params.put("sExtrasParams", sExtrasParams);
        post(activity, ApiPaths.createOrderUrl, params, callback);
    }

    /**
     * 角色信息上报
     */
    public void requestRoleReport(Activity activity, Map<String, Object> params, ApiCallback callback) {
        post(activity, ApiPaths.roleReportUrl, params, callback);
    }

    /**
     * 服务器签名验证
     */
    public void requestUserCheck(Activity activity, Map<String, Object> params, ApiCallback callback) {
        post(activity, ApiPaths.userCheckUrl, params, callback);
    }


    /**
     * 开关下发
     */
    public void requestSwitchState(Activity activity, String switchCode,String uid, ApiCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("switchCode", switchCode);
        params.put("uid", uid);
        post(activity, ApiPaths.switchStateUrl, params, callback);
    }

    /**
     * 事件上报；callback 可为 null
     */
    public void requestEvent(Context context, String eventType, Map<String, Object> params, ApiCallback callback) {
        // Overwrites any eventType or uid the caller put in params. The uid comes from AppConfig,
        // not from the caller.
        params.put("eventType", eventType);
        params.put("uid", AppConfig.getUid());
        post(context, ApiPaths.eventUrl, params, callback);
    }


}
