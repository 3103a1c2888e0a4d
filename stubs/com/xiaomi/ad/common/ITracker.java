// Stand-in for the ad SDK's tracker contract that ReflectiveTracker implements.
package com.xiaomi.ad.common;

import android.content.Context;

public interface ITracker {
    void trackException(Context context, String tag, String message, Throwable exception);

    void trackMessage(Context context, String tag, String message);
}
