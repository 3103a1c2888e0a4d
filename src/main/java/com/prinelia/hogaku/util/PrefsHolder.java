/*
 * Lazily opens the app's private shared preferences file named hogaku from the application
 * context, and hands out the preferences or a fresh editor.
 */
package com.prinelia.hogaku.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinelia.hogaku.App;

public class PrefsHolder {

    private static SharedPreferences prefs;

    /**
     * Each call returns a new editor, so writes must be committed on that same editor.
     */
    public static SharedPreferences.Editor getEditor() {
        initPrefs();
        return prefs.edit();
    }

    public static SharedPreferences getPrefs() {
        initPrefs();
        return prefs;
    }

    private static void initPrefs() {
        if (prefs == null) {
            prefs = App.appContext.getSharedPreferences("hogaku", Context.MODE_PRIVATE);
        }
    }
}
