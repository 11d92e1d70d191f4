/*
 * Collects hardware and system identifiers and combines them into one device ID. getUniqueId
 * concatenates the IMEI, the Build-field digits, the stable ID, the Wi-Fi MAC and the Bluetooth
 * address, then MD5-hashes the result. getImei and getUniqueId cache their first result in static
 * fields for the life of the process, while the other getters query the system on each call and
 * turn most failures into empty strings.
 */
package device;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.lanrenia.sdk.market.util.LogUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 获取设备ID
 */
public class DeviceIds {
    /**
     * Cached by getImei even when the value is empty, so a value that was unavailable once is not
     * looked up again.
     */
    private static String imei = null;
    private static String uniqueId = null;

    @SuppressLint("HardwareIds")
    public static String getBluetoothAddress() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        try {
            // On a device with no adapter, getDefaultAdapter returns null; the resulting
            // NullPointerException is caught here and yields an empty string.
            return adapter.getAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Tries the secure ANDROID_ID, then getImei, then the Build digits. The last step is never
     * empty, since it always starts with "35".
     */
    public static String getStableDeviceId(Context context) {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(androidID)) {
            androidID = getImei(context);
        }
        if (TextUtils.isEmpty(androidID)) {
            androidID = getBuildFingerprintId();
        }
        return androidID;
    }

    // "35" followed by one digit per Build field (its length mod 10)
    public static String getBuildFingerprintId() {
        // Example: BRAND "google" has length 6 and adds the digit 6, while a 12-character field
        // adds 2. The result is always 15 digits long and is the same on devices whose fields have
        // equal lengths.
        String num = "35";
        num += Build.BOARD.length() % 10;
        num += Build.BRAND.length() % 10;
        num += Build.CPU_ABI.length() % 10;
        num += Build.DEVICE.length() % 10;
        num += Build.DISPLAY.length() % 10;
        num += Build.HOST.length() % 10;
        num += Build.ID.length() % 10;
        num += Build.MANUFACTURER.length() % 10;
        num += Build.MODEL.length() % 10;
        num += Build.PRODUCT.length() % 10;
        num += Build.TAGS.length() % 10;
        num += Build.TYPE.length() % 10;
        num += Build.USER.length() % 10;
        return num;
    }

    @SuppressLint("DefaultLocale")
    public static String getUniqueId(Context context) {
        if (uniqueId != null) {
            return uniqueId;
        }
        LogUtils.debug("getAndroidUniqueID");
        // Any part that comes back null is appended as the text "null" by string concatenation and
        // still feeds the hash.
        String androidId = getImei(context) + getBuildFingerprintId() + getStableDeviceId(context) + getWifiMacAddress(context) + getBluetoothAddress();
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        md5.update(androidId.getBytes(), 0, androidId.length());
        byte[] mdByte = md5.digest();
        StringBuilder stringBuilder = new StringBuilder();
        for (byte b : mdByte) {
            // Masking with 255 maps the signed byte to 0..255, and values up to 15 get a leading
            // zero so each byte gives two hex digits. For example, -1 becomes "ff" and 10 becomes
            // "0a", giving a 32-character uppercase result.
            int temp = b & 255;
            if (temp <= 15) {
                stringBuilder.append("0");
            }
            stringBuilder.append(Integer.toHexString(temp));
        }
        uniqueId = stringBuilder.toString().toUpperCase();
        return uniqueId;
    }

    public static String getImei(Context context) {
        if (imei != null) {
            return imei;
        }
        String imei = ""; //方案一  获取IMEI码
        TelephonyManager telephonymanager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        try {
            // getImei can throw, for example a SecurityException when phone permission is missing,
            // which sends control to the fallback in the catch block.
            imei = telephonymanager.getImei();
            if (TextUtils.isEmpty(imei)) {
                // Falls back to the value stored under the ANDROID_ID key, read through
                // Settings.System, and to an empty string if that is empty too.
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
            DeviceIds.imei = imei;
        } catch (Exception e) {
            LogUtils.error("getDeviceId Error, replace with androidid.");
            // The local imei is still empty here unless getImei returned a value and a later step
            // threw, so the same fallback runs.
            if (TextUtils.isEmpty(imei)) {
                imei = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (TextUtils.isEmpty(imei)) {
                    imei = "";
                }
            }
            DeviceIds.imei = imei;
        }
        return imei;
    }

    /**
     * 获取deviceID或者IMEI
     */
    public static String getTelephonyDeviceId(Context context) {
        String deviceId = "";
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Only a SecurityException triggers the getImei retry. A null result is returned as it
            // is, and if both calls fail the empty string is returned.
            deviceId = tm.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
            try {
                deviceId = tm.getImei();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return deviceId;
    }

    @SuppressLint("HardwareIds")
    public static String getWifiMacAddress(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            // Failures such as an absent Wi-Fi service or connection info are caught and yield an
            // empty string.
            return wm.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
