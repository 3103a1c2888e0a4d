// Stand-in for the ad SDK's resource-download tracking contract that ResourceDownloadTracker implements.
package com.miui.zeus.utils.resource;

import java.util.Map;

public interface ResourceTracker {
    void startSession();

    void onCacheHit();

    void onDownloadSuccess();

    void onDownloadFailed(String msg);

    void putExtras(Map<String, String> extras);

    void endSession();
}
