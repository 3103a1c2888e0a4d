package com.prinelia.hogaku.util;

import android.content.Context;
import android.provider.Settings;

import com.cydanex.lib.ShadowUtils;

/**
 * Channel and device id used to tag analytics events.
 */
public class AppUtil {

    /**
     * The application meta-data "UMENG_CHANNEL" from the manifest, or "default" when it is absent.
     */
    public static String getChannel(Context context) {
        String channel = ShadowUtils.getMetaDataValueByKey(context, "UMENG_CHANNEL");
        return channel == null ? "default" : channel;
    }

    /**
     * Settings.Secure.ANDROID_ID; since Android 8 it differs per app signing key and user, and a
     * factory reset changes it.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
