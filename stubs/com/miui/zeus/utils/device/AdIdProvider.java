// Stand-in for the ad SDK's device helper: the statistics switch, thread checks and screen size.
package com.miui.zeus.utils.device;

import android.content.Context;
import android.os.Looper;
import android.provider.Settings;

import com.miui.zeus.utils.AppUtils;

public class AdIdProvider {
    /**
     * Secure setting holding the user's statistics choice (1 on, 0 off); unset counts as on.
     */
    public static final String SETTING_OPEN_STATISTICS = "mimo_open_statistics";

    private AdIdProvider() {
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
