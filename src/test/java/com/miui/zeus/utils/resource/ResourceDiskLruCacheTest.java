/*
 * Checks ResourceDiskLruCache's edit protocol on a directory under the app's cache dir, with a 1
 * MiB limit. beginEdit hands out a file path that the test writes itself, finishEdit commits or
 * discards it, and read returns the committed text. A second open of the same directory must see
 * committed values. A key can have only one edit open at a time.
 */
package com.miui.zeus.utils.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prinelia.hogaku.AppTest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

/** The ad SDK's resource disk cache, with a single pending edit per key. */
public class ResourceDiskLruCacheTest extends AppTest {
    private static final String URL = "http://cdn.example/ad/1.png";

    private String dir() {
        // Both tests open this same directory, so a later open sees what an earlier one committed.
        return new File(app.getCacheDir(), "ads").getPath() + File.separator;
    }

    private static void write(String path, String text) throws Exception {
        Files.write(Paths.get(path), text.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void editStoresAValueThatOutlivesTheCache() throws Exception {
        // 1 << 20 is 1,048,576 bytes, far above the few bytes written here.
        ResourceDiskLruCache cache = ResourceDiskLruCache.open(dir(), 1 << 20);
        assertNull(cache.read(URL));
        write(cache.beginEdit(URL), "image");
        assertTrue(cache.finishEdit(URL, true));
        assertEquals("image", cache.read(URL));
        assertTrue(new File(cache.getFilePath(URL)).isFile());
        assertEquals("image", ResourceDiskLruCache.open(dir(), 1 << 20).read(URL));
    }

    @Test
    public void oneEditPerKeyUntilItIsFinished() throws Exception {
        ResourceDiskLruCache cache = ResourceDiskLruCache.open(dir(), 1 << 20);
        String path = cache.beginEdit(URL);
        // A second beginEdit on a key with an open edit returns null, while a different key can
        // still start its own edit.
        assertNull(cache.beginEdit(URL));
        assertNotNull(cache.beginEdit("http://cdn.example/ad/2.png"));
        write(path, "dropped");
        // Aborting with false still returns true, and the bytes written to the path are dropped,
        // so read stays null.
        assertTrue(cache.finishEdit(URL, false));
        assertNull(cache.read(URL));

        assertNotNull(cache.beginEdit(URL));
        // Committing when nothing was written to the path returns false. The next beginEdit
        // succeeds, so the failed commit still closed the edit.
        assertFalse(cache.finishEdit(URL, true));
        write(cache.beginEdit(URL), "second");
        assertTrue(cache.finishEdit(URL, true));
        assertEquals("second", cache.read(URL));
        // With no edit open and the value already committed, finishEdit with true still returns
        // true.
        assertTrue(cache.finishEdit(URL, true));
    }
}
