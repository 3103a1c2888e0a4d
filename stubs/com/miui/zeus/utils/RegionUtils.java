// Stand-in for the ad SDK's region helper: the region is the default locale's country, and GAID
// counts as enabled when Google Play services is installed.
package com.miui.zeus.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

public class RegionUtils {
    private static final String DOMESTIC_REGION = "CN";
    private static final String GMS_PACKAGE = "com.google.android.gms";

    private RegionUtils() {
    }

    /**
     * True unless the default locale's country is the SDK's home region (CN).
     */
    public static boolean isInternational() {
        return !DOMESTIC_REGION.equalsIgnoreCase(Locale.getDefault().getCountry());
    }

    public static boolean isGaidEnabled(Context context) {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
