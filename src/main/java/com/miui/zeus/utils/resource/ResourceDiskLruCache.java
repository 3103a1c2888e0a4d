/*
 * Stores string resources in a DiskLruCache under hashed keys, with one value file per entry. open
 * builds the instance and returns null if the disk cache cannot be opened. read returns the cached
 * string, or null on a miss or an error. Writing takes two calls: beginEdit hands out a file path
 * to write to and keeps the editor under the caller's raw key. finishEdit must then be called with
 * the same key to commit or abort that editor and flush, and the editors map is the state the two
 * calls share.
 */
package com.miui.zeus.utils.resource;

import com.miui.zeus.log.Logger;
import com.miui.zeus.utils.HashUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public class ResourceDiskLruCache implements ResourceCache {
    private static final String TAG = "ResourceDiskLruCache";
    /**
     * Used as a plain string prefix in getFilePath with no separator added, so it needs a trailing
     * separator for that path to fall inside the directory.
     */
    private String cacheDir;
    private DiskLruCache diskCache;
    // Editors that have been handed out and not yet committed or aborted, by original key
    private ConcurrentHashMap<String, DiskLruCache.Editor> editors = new ConcurrentHashMap<>();

    private ResourceDiskLruCache(){
    }

    public static ResourceDiskLruCache open(String cacheDir, long maxSize){
        try {
            ResourceDiskLruCache cache = new ResourceDiskLruCache();
            cache.cacheDir = cacheDir;
            // Opened with one value per entry, so every read and edit uses index 0.
            cache.diskCache = DiskLruCache.open(new File(cacheDir), 1, 1, maxSize);
            return cache;
        } catch (IOException e) {
            Logger.error(TAG, "Failed to open DiskLruCache", e);
            return null;
        }
    }

    /**
     * Disk entries are keyed by this hash, while the editors map keeps the caller's original key.
     */
    private String hashKey(String key) {
        return HashUtils.hash(key);
    }

    @Override
    public String read(String key) {
        String data = null;
        try {
            if (diskCache == null) {
                return null;
            }
            DiskLruCache.Snapshot content = diskCache.get(hashKey(key));
            if (content != null) {
                // The snapshot is closed whether or not the read succeeds.
                try {
                    data = content.getString(0);
                } finally {
                    content.close();
                }
                diskCache.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public String getFilePath(String key) {
        // Builds the path by hand as directory plus hashed key plus ".0", for example "/c/" and
        // hash "ab12" give "/c/ab12.0".
        return cacheDir + hashKey(key) + ".0";
    }

    @Override
    public String beginEdit(String key) {
        try {
            if (diskCache == null) {
                return null;
            }
            // A null editor, or a pending editor already held for the same key, makes beginEdit
            // return null instead of a path.
            DiskLruCache.Editor editor = diskCache.edit(hashKey(key));
            // Only one pending edit per key is allowed
            if (editor != null && editors.putIfAbsent(key, editor) == null) {
                return editor.getFilePath(0);
            }
        } catch (IOException e) {
            Logger.error(TAG, "Failed to get edit filename", e);
        }
        return null;
    }

    @Override
    public boolean finishEdit(String key, boolean success) {
        DiskLruCache.Editor editor = editors.get(key);
        // The entry is removed before the commit is attempted, so a failed commit still frees the
        // key for a later beginEdit. With no pending editor, nothing is done and true is returned.
        editors.remove(key);
        if (editor != null) {
            try {
                if (success) {
                    editor.commit();
                } else {
                    editor.abort();
                }
                // Reached only after the commit or abort has run, so a null disk cache just skips
                // the flush and reports false.
                if (diskCache == null) {
                    return false;
                }
                diskCache.flush();
            } catch (IOException e) {
                Logger.error(TAG, "Fail to commit file cache", e);
                return false;
            } catch (IllegalStateException e) {
                Logger.error(TAG, "Fail to commit file cache", e);
                return false;
            }
        }
        return true;
    }
}
