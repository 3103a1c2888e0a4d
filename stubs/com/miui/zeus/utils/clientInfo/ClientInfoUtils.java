// Stand-in for the ad SDK's client-info builder: device, app and network facts read from the
// device (Build, locale, display, package info, connectivity).
package com.miui.zeus.utils.clientInfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.device.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public class ClientInfoUtils {
    private static final String TAG = "ClientInfoUtils";

    private ClientInfoUtils() {
    }

    /**
     * Returns null when the facts cannot be read.
     */
    public static JSONObject getDeviceInfo(Context context) {
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Locale locale = Locale.getDefault();
            JSONObject info = new JSONObject();
            info.put("make", Build.MANUFACTURER);
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("device", Build.DEVICE);
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("sdkInt", Build.VERSION.SDK_INT);
            info.put("language", locale.getLanguage());
            info.put("country", locale.getCountry());
            info.put("screenWidth", metrics.widthPixels);
            info.put("screenHeight", metrics.heightPixels);
            info.put("screenDensity", metrics.densityDpi);
            return info;
        } catch (Exception e) {
            Logger.e(TAG, "getDeviceInfo exception:", e);
            return null;
        }
    }

    /**
     * Errors are thrown to the caller; checked ones wrapped in IllegalStateException.
     */
    public static JSONObject getAppInfo(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            JSONObject info = new JSONObject();
            info.put("packageName", context.getPackageName());
            info.put("versionName", pi.versionName);
            info.put("versionCode", pi.versionCode);
            return info;
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Errors are thrown to the caller; checked ones wrapped in IllegalStateException.
     */
    public static JSONObject getNetworkInfo(Context context) {
        try {
            String type = DeviceUtils.getNetworkType(context);
            JSONObject info = new JSONObject();
            info.put("connectionType", type);
            info.put("connected", !DeviceUtils.NETWORK_NONE.equals(type));
            return info;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
