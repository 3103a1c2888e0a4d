// Stand-in for the ad SDK's ad-id provider: a random id made once per install and kept in the
// app's shared preferences.
package com.miui.zeus.utils.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.miui.zeus.utils.AppUtils;

import java.util.UUID;

public class AdIdProvider {
    private static final String PREFS = "zeus_ad_id";
    private static final String KEY_AD_ID = "ad_id";

    private AdIdProvider() {
    }

    /**
     * Returns null before MimoSdk.init has given AppUtils a context.
     */
    public static synchronized String get() {
        Context context = AppUtils.getContext();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_AD_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_AD_ID, id).apply();
        }
        return id;
    }
}
