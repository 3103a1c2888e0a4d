// Stand-in for the analytics SDK's configuration: logs the calls; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";

    private UMConfigure() {
    }

    /**
     * context and pushSecret are ignored here. The analytics SDK's init uses them to set up
     * collection.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init deviceType=" + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "setLogEnabled " + enabled);
    }
}
