// Stand-in for the ad plugin's native-ad proxy.
package com.xiaomi.ad.api;

import android.view.View;
import android.view.ViewGroup;

public interface IPluginMimoNativeAd {
    void init(String upId, String placementId, IPluginMimoNativeAdListener listener);

    /**
     * Loads one ad for the request (JSON text); the result goes to the listener given to init.
     */
    void load(String adRequestJson);

    /**
     * The loaded ad's view, or null when none is loaded.
     */
    View getView(View convertView, int position, ViewGroup parent);

    void destroy();
}
