/*
 * Collects device, app and network details as JSON through ClientInfoUtils, using the context
 * given at construction; only the device info is altered, gaining an "os" entry.
 */
package com.xiaomi.ad.clientinfo;

import android.content.Context;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.clientInfo.ClientInfoUtils;

import org.json.JSONObject;

public class ClientInfoProvider {
    private static final String TAG = "MimoClientInfo";
    private Context context;

    public ClientInfoProvider(Context context) {
        this.context = context;
    }

    public JSONObject buildDeviceInfo() {
        JSONObject result = null;
        try {
            // Any exception here is logged, not thrown; a null from getDeviceInfo fails at put, so
            // callers can get null back.
            result = ClientInfoUtils.getDeviceInfo(context);
            result.put("os", "android");
        } catch (Exception e) {
            Logger.e(TAG, "buildDeviceInfo exception:", e);
        }
        return result;
    }

    public JSONObject buildAppInfo() {
        return ClientInfoUtils.getAppInfo(context);
    }

    public JSONObject buildNetworkInfo() {
        return ClientInfoUtils.getNetworkInfo(context);
    }
}
