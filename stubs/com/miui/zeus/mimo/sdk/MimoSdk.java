// Stand-in for the ad SDK's entry point: keeps the application context for the SDK classes and
// reports success; nothing is registered with any ad server.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

import com.miui.zeus.log.Logger;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.miui.zeus.utils.AppUtils;

public class MimoSdk {
    private static final String TAG = "MimoSdk";

    private MimoSdk() {
    }

    /**
     * appKey and appToken are not used by the stand-in. The listener hears success on the calling
     * thread.
     */
    public static void init(Context context, String appId, String appKey, String appToken,
                            IMimoSdkListener listener) {
        AppUtils.init(context);
        Logger.d(TAG, "init appId=" + appId);
        if (listener != null) {
            listener.onSdkInitSuccess();
        }
    }
}
