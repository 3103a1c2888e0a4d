// Stand-in for the ad SDK's plugin manager: nothing is downloaded; the one plugin it knows is
// built in, and its classes (such as the tracker implementation) are on the app's own class path.
package com.miui.zeus.pm.manager;

import com.miui.zeus.log.Logger;
import com.xiaomi.ad.common.MimoSdkConfig;

public class PluginManager {
    private static final String TAG = "PluginManager";

    private final IPlugin builtInPlugin = () -> PluginManager.class.getClassLoader();

    PluginManager() {
    }

    /**
     * Returns the plugin named by updateInfo on the calling thread, or null for an unknown name.
     */
    public IPlugin loadPluginBlocked(String updateInfo) {
        if (MimoSdkConfig.getPlugUpdateInfo().equals(updateInfo)) {
            return builtInPlugin;
        }
        Logger.w(TAG, "unknown plugin: " + updateInfo);
        return null;
    }
}
