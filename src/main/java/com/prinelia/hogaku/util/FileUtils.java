/*
 * Small file helpers: the app-private and public music directory paths, plus existence and delete
 * checks that return false for a null or empty path.
 */
package com.prinelia.hogaku.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtils {

    private static String folder = "/hogaku/";

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static boolean fileExists(String path) {
        if (path == null || path.equals("")) return false;
        File file = new File(path);
        return file.exists();
    }

    public static String getMusicDirPath() {
        // The path ends with a slash so callers can append a bare file name, as MusicPlayer does
        // with the song name.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath() + folder;
    }

    public static boolean deleteFile(String path) {
        if (path == null || path.equals("")) return false;
        File file = new File(path);
        return file.delete();
    }
}
