// Stand-in for the feedback service SDK's entry point: logs the init; no service is contacted.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.util.Log;

public class FeedbackAPI {
    private static final String TAG = "FeedbackAPI";

    private FeedbackAPI() {
    }

    /**
     * The secret is not logged.
     */
    public static void init(Application application, String appKey, String appSecret) {
        Log.i(TAG, "init appKey=" + appKey);
    }
}
