/*
 * The game's app key and channel from the SDK config, and what Android tells of the device.
 */
package com.cynevel.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.cynevel.sdk.SGProxy;

import java.net.NetworkInterface;

/**
 * The config getters read SGProxy's cached config, loading it on first use; the device getters ask
 * Android services, Build or the network interfaces directly.
 */
public class DeviceUtil {
    public static String getAppKey(Context pContext) {
        // A missing appkey gives "" rather than an exception.
        return SGProxy.getInstance().getSDKParamsJSON(pContext).getString("appkey", "");
    }

    public static String getChannel(Context pContext) {
        return SGProxy.getInstance().getSDKParamsJSON(pContext).getString("channel", "");
    }

    /** Empty where the app may not read it, as from Android 10 on. */
    public static String getIMEI(Context pContext) {
        try {
            // Without phone-state permission getDeviceId throws SecurityException, a
            // RuntimeException caught below; a null answer also becomes "".
            String imei = ((TelephonyManager) pContext.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return imei == null ? "" : imei;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getNewDeviceId(Context pContext) {
        // Returns the same value as getAndroidId.
        return getAndroidId(pContext);
    }

    public static String getAndroidId(Context pContext) {
        String id = Settings.Secure.getString(pContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The OAID comes from a vendor library that this app does not carry. */
    public static String getOAID(Context pContext) {
        return "";
    }

    public static String getMacAddress(Context pContext) {
        try {
            StringBuilder mac = new StringBuilder();
            // With no wlan0 interface or no hardware address this throws, and the catch below
            // returns "".
            for (byte b : NetworkInterface.getByName("wlan0").getHardwareAddress()) {
                // "%02x" prints each byte as two lowercase hex digits, negative bytes taken
                // unsigned: bytes 10 and -1 give "0a:ff", with colons only between bytes.
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersionName(Context pContext) {
        try {
            // Flag 0 asks for no extra package data; a failed lookup returns "".
            return pContext.getPackageManager().getPackageInfo(pContext.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getOSType() {
        return "android";
    }

    public static String getSdkVersion() {
        // The API level as decimal text, for example "29" on Android 10.
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isNetWorkConnected(Context pContext) {
        // getActiveNetworkInfo is null when no network is active, which reads as not connected.
        NetworkInfo info = ((ConnectivityManager) pContext.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
