// Stand-in for the ad SDK's plugin-manager factory.
package com.miui.zeus.pm.manager;

public class PluginFactory {
    private static final PluginManager MANAGER = new PluginManager();

    private PluginFactory() {
    }

    public static PluginManager getPluginManager() {
        return MANAGER;
    }
}
