// Stand-in for the ad SDK's build configuration: SDK mode (plugin classes come from the plugin
// manager) and the name of the plugin to load.
package com.xiaomi.ad.common;

public class MimoSdkConfig {
    public static final boolean IS_SDK = true;

    private static final String PLUGIN_NAME = "mimo-plugin";

    private MimoSdkConfig() {
    }

    /**
     * The name of the plugin the plugin manager is asked for.
     */
    public static String getPlugUpdateInfo() {
        return PLUGIN_NAME;
    }
}
