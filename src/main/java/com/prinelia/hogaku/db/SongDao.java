/*
 * Declares the song operations: LiveData queries such as queryByDod, queryById and queryCollected,
 * and void methods that insert, update, delete or collect songs. insertAll is overloaded to take
 * either a list or varargs.
 */
package com.prinelia.hogaku.db;

import android.arch.lifecycle.LiveData;

import com.prinelia.hogaku.model.Song;

import java.util.List;

public interface SongDao {
    LiveData<List<Song>> queryAll();

    /**
     * dodStart and dodEnd are inclusive bounds, as in the level buttons' 0 to 2 range.
     */
    LiveData<List<Song>> queryByDod(int dodStart, int dodEnd);

    LiveData<Song> queryById(long id);

    LiveData<Song> queryByName(String name);

    LiveData<List<Song>> queryByAll(String keyword);

    LiveData<List<Song>> queryByTag(String tag);

    LiveData<List<Song>> queryCollected();

    void insertAll(List<Song> songs);

    void delete(Song song);

    void deleteAll();

    void update(Song song);

    void insertAll(Song... songs);

    void collectSong(int id);
}
