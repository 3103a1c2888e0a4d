/*
 * Parses the bundled songs.json asset into a list of Song objects once and caches it for later
 * calls.
 */
package com.prinelia.hogaku.util;

import android.content.Context;

import com.prinelia.hogaku.model.Song;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SongLoader {

    private static List<Song> songs;

    public static List<Song> loadSongs(Context context) {
        if (songs == null) {
            try {
                Gson helper = new Gson();
                String json = AppUtils.readAssetText(context, "songs.json");
                songs = helper.fromJson(json, new TypeToken<List<Song>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return songs;
    }

    }
