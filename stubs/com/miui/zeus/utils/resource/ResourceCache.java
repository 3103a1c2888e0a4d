// Stand-in for the ad SDK's resource-cache contract that ResourceDiskLruCache implements.
package com.miui.zeus.utils.resource;

public interface ResourceCache {
    /**
     * The stored text for the key, or null when nothing is stored.
     */
    String read(String key);

    /**
     * The file path to write the key's new value to, or null when the key cannot be edited now.
     */
    String beginEdit(String key);

    /**
     * Publishes (success) or drops the written value; false when that fails.
     */
    boolean finishEdit(String key, boolean success);
}
