// Stand-in for the analytics SDK's online-config agent: notes the update call; fetches nothing.
package com.umeng.onlineconfig;

import android.content.Context;
import android.util.Log;

public class OnlineConfigAgent {
    private static final String TAG = "OnlineConfigAgent";
    private static final OnlineConfigAgent INSTANCE = new OnlineConfigAgent();

    private OnlineConfigAgent() {
    }

    public static OnlineConfigAgent getInstance() {
        return INSTANCE;
    }

    public void updateOnlineConfig(Context context) {
        Log.i(TAG, "updateOnlineConfig (no online config in this build)");
    }
}
