// Stand-in for the ad SDK's loaded-plugin handle.
package com.miui.zeus.pm.manager;

public interface IPlugin {
    /**
     * The class loader that holds the plugin's classes.
     */
    ClassLoader getClassLoader();
}
