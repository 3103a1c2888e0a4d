package com.prinelia.hogaku.config;

/**
 * Global display switches.
 */
public class AppConfig {

    /**
     * Shows each song's download count and id in the song lists; read on a full rebind.
     */
    public static boolean showDetails = false;
}
