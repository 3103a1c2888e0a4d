// Stand-in for the ad SDK's device helper: the statistics switch, thread checks, screen size and
// the active network's kind.
package com.miui.zeus.utils.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.miui.zeus.utils.AppUtils;

public class DeviceUtils {
    public static final String NETWORK_NONE = "NONE";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_MOBILE = "MOBILE";
    public static final String NETWORK_OTHER = "OTHER";
    /**
     * Secure setting holding the user's statistics choice (1 on, 0 off); unset counts as on.
     */
    public static final String SETTING_OPEN_STATISTICS = "mimo_open_statistics";

    private DeviceUtils() {
    }

    /**
     * NETWORK_WIFI, NETWORK_MOBILE or NETWORK_OTHER for the active network, NETWORK_NONE when not
     * connected.
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NETWORK_MOBILE;
            default:
                return NETWORK_OTHER;
        }
    }

    /**
     * Reads SETTING_OPEN_STATISTICS; true before MimoSdk.init has given AppUtils a context.
     */
    public static boolean isOpenStatistics() {
        Context context = AppUtils.getContext();
        if (context == null) {
            return true;
        }
        return Settings.Secure.getInt(context.getContentResolver(), SETTING_OPEN_STATISTICS, 1) != 0;
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Throws IllegalStateException on the main thread.
     */
    public static void checkNotMainThread() {
        if (isMainThread()) {
            throw new IllegalStateException("must not run on the main thread");
        }
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
