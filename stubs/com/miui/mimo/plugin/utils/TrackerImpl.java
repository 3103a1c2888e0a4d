// Stand-in for the ad plugin's tracker that ReflectiveTracker loads by name: it only logs what it
// is given (tag "TrackerImpl"); nothing is sent anywhere.
package com.miui.mimo.plugin.utils;

import android.content.Context;
import android.util.Log;

public class TrackerImpl {
    private static final String TAG = "TrackerImpl";
    private static final TrackerImpl INSTANCE = new TrackerImpl();

    private TrackerImpl() {
    }

    public static TrackerImpl getInstance() {
        return INSTANCE;
    }

    public void trackException(Context context, String tag, String message, Throwable exception) {
        Log.e(TAG, "exception " + tag + ": " + message, exception);
    }

    public void trackMessage(Context context, String tag, String message) {
        Log.i(TAG, "message " + tag + ": " + message);
    }
}
