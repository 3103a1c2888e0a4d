// Stand-in for the DiskLruCache that ResourceDiskLruCache wraps: a small file store in one
// directory, value i of a key in file "<key>.<i>", written through "<key>.<i>.tmp" and published
// on commit, least recently used entries evicted past maxSize. No journal: the recency order is
// kept in the files' modification times.
package com.miui.zeus.utils.resource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Unlike the library, there is no close or delete. Eviction runs on the calling thread inside
 * open, commit and flush, not on a background executor.
 */
public final class DiskLruCache {
    private static final Pattern KEY_PATTERN = Pattern.compile("[a-z0-9_-]{1,120}");
    private static final String TMP_SUFFIX = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private long size;
    // Readable entries in access order, least recently used first
    private final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(16, 0.75f, true);
    private final Map<String, Editor> editors = new LinkedHashMap<>();

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    /**
     * Opens (creating if needed) the cache in directory. appVersion is accepted for the callers'
     * sake; without a journal there is nothing to version. Leftover unfinished writes are deleted,
     * and a key counts as stored only when all its valueCount files exist.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
            throws IOException {
        // appVersion is ignored. The library instead discards the whole cache when the version
        // differs from the one in its journal.
        if (valueCount <= 0 || maxSize <= 0) {
            throw new IllegalArgumentException("valueCount and maxSize must be positive");
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("cannot create cache directory " + directory);
        }
        DiskLruCache cache = new DiskLruCache(directory, valueCount, maxSize);
        File[] files = directory.listFiles();
        if (files == null) {
            throw new IOException("cannot list cache directory " + directory);
        }
        List<File> firstValues = new ArrayList<>();
        for (File file : files) {
            if (file.getName().endsWith(TMP_SUFFIX)) {
                file.delete();
            } else if (file.getName().endsWith(".0")) {
                firstValues.add(file);
            }
        }
        firstValues.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : firstValues) {
            String key = file.getName().substring(0, file.getName().length() - 2);
            long length = cache.storedLength(key);
            if (length >= 0) {
                cache.entries.put(key, length);
                cache.size += length;
            }
        }
        cache.trimToSize();
        return cache;
    }

    /**
     * A snapshot of the key's values, or null when the key is not stored. The values stay
     * readable through the snapshot even if the key is replaced or removed afterwards.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkKey(key);
        if (entries.get(key) == null) {
            return null;
        }
        InputStream[] ins = new InputStream[valueCount];
        try {
            for (int i = 0; i < valueCount; i++) {
                ins[i] = new FileInputStream(cleanFile(key, i));
            }
        } catch (IOException e) {
            closeAll(ins);
            return null;
        }
        cleanFile(key, 0).setLastModified(System.currentTimeMillis());
        return new Snapshot(ins);
    }

    /**
     * An editor for the key, or null while another edit of the key is unfinished.
     */
    public synchronized Editor edit(String key) throws IOException {
        checkKey(key);
        if (editors.containsKey(key)) {
            return null;
        }
        Editor editor = new Editor(key);
        editors.put(key, editor);
        return editor;
    }

    /**
     * Deletes the key's values; false when the key is not stored or is being edited.
     */
    public synchronized boolean remove(String key) throws IOException {
        checkKey(key);
        Long length = entries.get(key);
        if (length == null || editors.containsKey(key)) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            if (file.exists() && !file.delete()) {
                throw new IOException("cannot delete " + file);
            }
        }
        entries.remove(key);
        size -= length;
        return true;
    }

    /**
     * Evicts least recently used entries until the stored size is within maxSize.
     */
    public synchronized void flush() throws IOException {
        trimToSize();
    }

    private void trimToSize() throws IOException {
        Iterator<String> lru = new ArrayList<>(entries.keySet()).iterator();
        while (size > maxSize && lru.hasNext()) {
            remove(lru.next());
        }
    }

    private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
        if (editors.get(editor.key) != editor) {
            throw new IllegalStateException("edit of " + editor.key + " already finished");
        }
        editors.remove(editor.key);
        boolean stored = entries.containsKey(editor.key);
        if (success) {
            for (int i = 0; i < valueCount; i++) {
                if (!stored && !dirtyFile(editor.key, i).exists()) {
                    deleteDirty(editor.key);
                    throw new IllegalStateException("new entry " + editor.key + " has no value " + i);
                }
            }
            for (int i = 0; i < valueCount; i++) {
                File dirty = dirtyFile(editor.key, i);
                File clean = cleanFile(editor.key, i);
                if (dirty.exists()) {
                    clean.delete();
                    if (!dirty.renameTo(clean)) {
                        throw new IOException("cannot publish " + clean);
                    }
                }
            }
            Long old = entries.remove(editor.key);
            long length = storedLength(editor.key);
            size += length - (old == null ? 0 : old);
            entries.put(editor.key, length);
            cleanFile(editor.key, 0).setLastModified(System.currentTimeMillis());
            trimToSize();
        } else {
            deleteDirty(editor.key);
        }
    }

    // Total length of the key's clean files, or -1 when one is missing
    private long storedLength(String key) {
        long length = 0;
        for (int i = 0; i < valueCount; i++) {
            File file = cleanFile(key, i);
            if (!file.isFile()) {
                return -1;
            }
            length += file.length();
        }
        return length;
    }

    private void deleteDirty(String key) {
        for (int i = 0; i < valueCount; i++) {
            dirtyFile(key, i).delete();
        }
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + TMP_SUFFIX);
    }

    private void checkKey(String key) {
        if (key == null || !KEY_PATTERN.matcher(key).matches()) {
            throw new IllegalArgumentException("keys must match [a-z0-9_-]{1,120}: \"" + key + "\"");
        }
    }

    private static void closeAll(InputStream[] ins) {
        for (InputStream in : ins) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // nothing more to release
                }
            }
        }
    }

    /**
     * The values of one key as they were when get was called.
     */
    public final class Snapshot {
        /**
         * Only getString and close are offered. The library's Snapshot also gives input streams,
         * value lengths and edit.
         */
        private final InputStream[] ins;

        private Snapshot(InputStream[] ins) {
            this.ins = ins;
        }

        /**
         * Reads value index as UTF-8 text; each value can be read once.
         */
        public String getString(int index) throws IOException {
            StringBuilder sb = new StringBuilder();
            Reader reader = new InputStreamReader(ins[index], StandardCharsets.UTF_8);
            char[] buffer = new char[4096];
            int count;
            while ((count = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, count);
            }
            return sb.toString();
        }

        public void close() {
            closeAll(ins);
        }
    }

    /**
     * One pending write of a key: values are written to the files getFilePath names, then
     * commit publishes them or abort drops them. Finishing twice throws IllegalStateException.
     */
    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public String getFilePath(int index) {
            if (index < 0 || index >= valueCount) {
                throw new IllegalArgumentException("index " + index + " not in 0.." + (valueCount - 1));
            }
            return dirtyFile(key, index).getAbsolutePath();
        }

        /**
         * Publishes the written values. A key not yet stored must have every value written;
         * for a stored key an unwritten value keeps its old content.
         */
        public void commit() throws IOException {
            completeEdit(this, true);
        }

        public void abort() throws IOException {
            completeEdit(this, false);
        }
    }
}
