/*
 * Gathers app helpers: a toast, a check that WeChat is installed, Alipay payment and loading the
 * SDK settings. toAlipay runs Alipay's blocking pay call on its own thread and passes the result
 * back through the caller's Handler. putSDKInfo has to run first, since it fills TYAppService and
 * caches the settings that other parts read.
 */
package com.sdk.tysdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sdk.tysdk.bean.ErrorMsg;
import com.sdk.tysdk.db.ACache;
import com.sdk.tysdk.interfaces.NetCallBack;
import com.sdk.tysdk.ui.TYAppService;

import java.util.Map;

public class AppUtils {
    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static boolean isWeixinAvailible(Context context) {
        try {
            // com.tencent.mm is WeChat's package; getPackageInfo throws NameNotFoundException when
            // that package is missing.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Hands the order to Alipay on a worker thread. Its result map goes to alihandler as a
     * Message (what 1); the callback gets onInitSuccess(result) when Alipay answers
     * paid (resultStatus 9000), else onInitFail(ErrorMsg(resultStatus, memo)).
     */
    public static void toAlipay(final Activity activity, final String orderInfo, final Handler alihandler, final NetCallBack netcallback) {
        new Thread(() -> {
            // payV2 blocks until Alipay finishes, which is why it runs off the main thread. true
            // asks Alipay to show its loading view.
            final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Sends the raw result map as Message.obj with what 1, for the handler's own
            // handleMessage.
            alihandler.sendMessage(Message.obtain(alihandler, 1, result));
            // Posted to the same queue after the message, so the callback runs on the handler's
            // thread and only after that message has been handled.
            alihandler.post(() -> {
                String status = result.get("resultStatus");
                if ("9000".equals(status)) {
                    netcallback.onInitSuccess(result);
                } else {
                    netcallback.onInitFail(new ErrorMsg(Integer.parseInt(status), result.get("memo")));
                }
            });
        }).start();
    }

    /**
     * Loads the platform's settings from the application's meta-data (ty_appid, ty_client_id,
     * ty_client_key, ty_agent_id, ty_base_url) and the device facts into TYAppService, with the
     * app's version name, and keeps them in the cache for NetHandler.InitAllData.
     */
    public static void putSDKInfo(Context context) {
        // If the package lookup fails, the settings keep whatever values they had before. The
        // device facts and the cache below are still written.
        try {
            PackageManager pm = context.getPackageManager();
            // metaData is null when the app declares no meta-data; text() then returns null for
            // every key.
            Bundle meta = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            TYAppService.appid = text(meta, "ty_appid");
            TYAppService.clientId = text(meta, "ty_client_id");
            TYAppService.clientKey = text(meta, "ty_client_key");
            TYAppService.agentid = text(meta, "ty_agent_id");
            TYAppService.baseUrl = text(meta, "ty_base_url");
            // The version is the app's versionName, not the SDK's own.
            TYAppService.version = pm.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        TYAppService.dm = new DeviceMsg(context);
        // Stored without expiry, so the values stay until they are overwritten. baseUrl and
        // version are not cached.
        ACache cache = ACache.get(context);
        cache.put("appid", TYAppService.appid);
        cache.put("clientId", TYAppService.clientId);
        cache.put("clientKey", TYAppService.clientKey);
        cache.put("agentid", TYAppService.agentid);
        cache.put("dm", TYAppService.dm);
    }

    // Numeric meta-data values arrive as numbers.
    private static String text(Bundle meta, String key) {
        // Example: an integer meta-data value 12345 comes back from Bundle.get as an Integer and
        // is turned into "12345".
        Object value = meta == null ? null : meta.get(key);
        return value == null ? null : String.valueOf(value);
    }
}
