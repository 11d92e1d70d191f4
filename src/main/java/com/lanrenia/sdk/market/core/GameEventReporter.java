/*
 * Sends game events to the event endpoint through ManbaApi.requestEvent and filters them with two
 * flags that the server responses set. A "startUpGame" response writes firstDayNewDeviceFlag to
 * memory and to SharedPreferences through SpHelper, and once that flag is "false" uploadGameEvent
 * drops every later event. A "loginSuccess" response sets the in-memory uidFlag, and once it is
 * "false" uploadLoginEvent drops every event other than "loginSuccess". Events that carry role
 * info go through reportRoleInfo with the role fields and no callback. All other events go through
 * sendEvent with empty params.
 */
package com.lanrenia.sdk.market.core;

import android.content.Context;

import com.lanrenia.sdk.market.data.model.GameRoleInfo;
import com.lanrenia.sdk.market.net.ApiCallback;
import com.lanrenia.sdk.market.utils.SpHelper;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 渠道游戏事件上报
 * <p>
 * 渠道游戏事件上报
 */
public class GameEventReporter {
    /**
     * Lazily created singleton; volatile so that the double-checked locking in getInstance
     * publishes a fully built object.
     */
    private static volatile GameEventReporter instance;
    public boolean initialized = false;
    /**
     * Holds "true", "false" or null. It is null until the stored value is read or a startUpGame
     * response or error sets it.
     */
    private String firstDayNewDeviceFlag;
    /**
     * Kept only in memory, never persisted, so it starts as null again in a new process and
     * nothing is blocked until a loginSuccess response arrives.
     */
    private String uidFlag;


    private GameEventReporter() {
    }

    public static GameEventReporter getInstance() {
        if (instance == null) {
            synchronized (GameEventReporter.class) {
                if (instance == null) {
                    instance = new GameEventReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 加载设备标识
     */
    private String loadFirstDayNewDeviceFlag(Context context) {
        // Reads SharedPreferences only while the cached value is null. Once a response has set the
        // field, the in-memory value is used and storage is not read again.
        if (firstDayNewDeviceFlag == null) {
            firstDayNewDeviceFlag = SpHelper.getString(context, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", null);
        }
        return firstDayNewDeviceFlag;
    }

    /**
     * 获取用户标识
     */
    private String getUidFlag() {
        return uidFlag;
    }

    /**
     * 启动游戏事件上报
     */
    public void uploadGameEvent(Context context, GameRoleInfo roleInfo, String eventType) {
        // Only the exact string "false" blocks. A null value (nothing recorded yet) or "true" lets
        // the event through. A "startUpGame" event is blocked by this check too, so a stored
        // "false" is never re-evaluated.
        if (loadFirstDayNewDeviceFlag(context) != null && loadFirstDayNewDeviceFlag(context).equals("false")) {
            return;
        }
        ApiCallback callback = null;
        // eventType must be non-null, because equals is called on it.
        if (eventType.equals("startUpGame")) {
            callback = new ApiCallback() {
                @Override
                public void onResponse(String url, Object resultStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr.toString());
                        // For example, {"code":1,"data":{"deviceFlag":1}} gives "true". A code of
                        // 0 or a deviceFlag of 0 gives "false", and missing keys throw and land in
                        // the catch block.
                        if (jsonObject.getInt("code") == 1 && jsonObject.getJSONObject("data").getInt("deviceFlag") == 1) {
                            firstDayNewDeviceFlag = "true";
                            SpHelper.putString(context, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", "true");
                        } else {
                            firstDayNewDeviceFlag = "false";
                            SpHelper.putString(context, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", "false");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A response that cannot be parsed is treated as not a new device, and
                        // that result is persisted.
                        firstDayNewDeviceFlag = "false";
                        SpHelper.putString(context, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", "false");
                    }
                }

                @Override
                public void onError(String url, Throwable error) {
                    // A network error also stores "false", which blocks every later
                    // uploadGameEvent call, even across restarts.
                    firstDayNewDeviceFlag = "false";
                    SpHelper.putString(context, "SP_IS_CPS_FIRST_DAY_NEW_ADD_DEVICE", "false");
                }
            };
        } else {
            // When role info is present the callback is not used. A non-startUpGame event without
            // role info falls through to sendEvent with a null callback.
            if (roleInfo != null) {
                reportRoleInfo(context, eventType, roleInfo.getGameRoleName(), roleInfo.getGameRoleID(), roleInfo.getServerName(), roleInfo.getServerID());
                return;
            }
        }
        // Only "startUpGame" reaches this line with a callback. Every other event here is sent
        // without one.
        sendEvent(context, eventType, callback);
    }

    /**
     * 事件上报
     */
    public void uploadEvent(Context context, String eventType) {
        uploadGameEvent(context, null, eventType);
    }

    /**
     * 登录事件上报(登录成功，单个登录事件)
     */
    public void uploadLoginEvent(Context context, GameRoleInfo roleInfo, String eventType) {
        ApiCallback callback = null;
        // "loginSuccess" is never filtered by uidFlag, so each login refreshes the flag.
        if (eventType.equals("loginSuccess")) {
            callback = new ApiCallback() {
                @Override
                public void onResponse(String url, Object resultStr) {
                    try {
                        JSONObject jsonObject = new JSONObject(resultStr.toString());
                        // For example, {"code":1,"data":{"uidFlag":1}} gives "true". Any other
                        // code or uidFlag value gives "false".
                        if (jsonObject.getInt("code") == 1 && jsonObject.getJSONObject("data").getInt("uidFlag") == 1) {
                            uidFlag = "true";
                        } else {
                            uidFlag = "false";
                        }
                    } catch (Exception e) {
                        // A response that cannot be parsed leaves uidFlag as it was, whereas
                        // onError sets it to "false".
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String url, Throwable error) {
                    uidFlag = "false";
                }
            };
        } else {
            // Checked only for events other than "loginSuccess". A null flag (no login response
            // yet) lets them through.
            if (getUidFlag() != null && getUidFlag().equals("false")) {
                return;
            }
            if (roleInfo != null) {
                reportRoleInfo(context, eventType, roleInfo.getGameRoleName(), roleInfo.getGameRoleID(), roleInfo.getServerName(), roleInfo.getServerID());
                return;
            }
        }
        sendEvent(context, eventType, callback);
    }

    /**
     * 登录事件上报(登录成功，单个登录事件)
     */
    public void uploadLoginOnly(Context context, String eventType) {
        uploadLoginEvent(context, null, eventType);
    }

    /**
     * 发送事件
     */
    private void sendEvent(Context context, String eventType, ApiCallback callback) {
        // A fresh mutable map is passed because requestEvent and buildParams put keys into it.
        ManbaApi.getInstance().requestEvent(context, eventType, new HashMap<String, Object>(), callback);
    }

    /**
     * 上报角色信息
     */
    private void reportRoleInfo(Context context, String eventType, String roleName, String roleId, String serverName, String serverId) {
        // The map carries the role fields of the event. requestEvent later adds eventType and uid,
        // and buildParams adds the common fields.
        Map<String, Object> params = new HashMap<>();
        params.put("gameRoleName", roleName);
        params.put("gameRoleId", roleId);
        params.put("serverName", serverName);
        params.put("serverID", serverId);
        ManbaApi.getInstance().requestEvent(context, eventType, params, null);
    }

}
