/*
 * Single shared access point to song and search-history data, built on the DAOs of the App's
 * database. Reads return LiveData straight from DAO queries, and writes are posted to the App
 * executor. The constructor wires two MediatorLiveData fields: recommendedSongs follows a tag
 * query, and allSongs seeds or refreshes the song table from SongLoader when the table is empty or
 * the stored songsVersion is behind SongManager.songsVersion. Both getInstance overloads lazily
 * create the one instance under a class lock.
 */
package com.prinelia.hogaku;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.content.Context;

import com.prinelia.hogaku.db.AppDatabase;
import com.prinelia.hogaku.util.PrefsHolder;
import com.prinelia.hogaku.util.SongLoader;
import com.prinelia.hogaku.util.SongManager;
import com.prinelia.hogaku.model.SearchText;
import com.prinelia.hogaku.model.Song;

import java.util.ArrayList;
import java.util.List;

public class SongRepository{

    private final App app;
    private final AppDatabase database;
    /**
     * Only its source callback does work here; MediatorLiveData listens to its sources only while
     * it has active observers, so the seeding below runs only once something observes allSongs.
     */
    public MediatorLiveData<List<Song>> allSongs = new MediatorLiveData<>();

    private MediatorLiveData<List<Song>> recommendedSongs;


    private static SongRepository instance;

    private SongRepository(App app){
        this.app = app;
        this.database = app.getDatabase();
        recommendedSongs = new MediatorLiveData<>();
        // Follows songs whose tag matches the recommended-tag pattern; null or empty emissions are
        // skipped, so the last non-empty list stays published.
        recommendedSongs.addSource(database.songDao().queryByTag("%推荐%"), songs -> {
            if(songs == null || songs.size() == 0) return;
            recommendedSongs.setValue(songs);
        });
        allSongs.addSource(database.songDao().queryAll(), songs -> {
            if(songs == null || songs.size() == 0){
                //读取默认数据
                final List<Song> data = SongLoader.loadSongs(app);
                app.getExecutor().execute(() -> {
                    database.songDao().insertAll(data);
                    PrefsHolder.getEditor().putInt("songsVersion", SongManager.songsVersion).commit();
                });
            }else{
                // A missing key reads as 0, so any positive songsVersion forces a reload; for
                // example, stored 3 against songsVersion 4 reloads the defaults.
                if(PrefsHolder.getPrefs().getInt("songsVersion", 0) < SongManager.songsVersion){
                    //读取默认数据，并保留已收藏歌曲的收藏状态
                    app.getExecutor().execute(() -> {
                        final List<Song> data = SongLoader.loadSongs(app);
                        // Collect flags are carried over by id from the current emission: if songs
                        // 5 and 9 are collected, the loaded entries with ids 5 and 9 are marked
                        // collected before insertAll.
                        List<Long> collectedIds = new ArrayList<>();
                        for (Song song : songs) {
                            if(song.isCollect()){
                                collectedIds.add(song.getId());
                            }
                        }
                        if(collectedIds.size() > 0){
                            for (Song song : data) {
                                if(collectedIds.contains(song.getId())){
                                    song.setCollect(true);
                                }
                            }
                        }
                        database.songDao().insertAll(data);
                        PrefsHolder.getEditor().putInt("songsVersion", SongManager.songsVersion).commit();
                    });
                }
            }
        });

    }

    public LiveData<List<Song>> getSongsByTag(String tag){
        // A char plus a String concatenates, so the tag "rock" becomes "%rock%" before it reaches
        // the DAO.
        String searchText = '%' + tag + '%';
        return database.songDao().queryByTag(searchText);
    }

    public LiveData<List<String>> getSearchHistory() {
        return database.searchTextDao().queryAll();
    }

    public LiveData<List<Song>> getRecommendedSongs() {
        return recommendedSongs;
    }

    public LiveData<List<Song>> getCollectedSongs() {
        return database.songDao().queryCollected();
    }

    /**
     * Whichever overload runs first creates the instance; the argument of any later call is
     * ignored.
     */
    public static SongRepository getInstance(App application) {
        if(instance == null){
            synchronized (SongRepository.class){
                if(instance == null){
                    instance = new SongRepository(application);
                }
            }
        }
        return instance;
    }

    public LiveData<Song> getSongByName(final String name) {
        return database.songDao().queryByName(name);
    }

    public static SongRepository getInstance(Context context) {
        if(instance == null){
            synchronized (SongRepository.class){
                if(instance == null){
                    // The context's application object must be an App, otherwise this cast throws
                    // ClassCastException.
                    App application = (App)context.getApplicationContext();
                    instance = new SongRepository(application);
                }
            }
        }
        return instance;
    }

    public LiveData<List<Song>> getAllSongs() {
        return database.songDao().queryAll();
    }

    public LiveData<Song> getSongById(long id){
        return database.songDao().queryById(id);
    }

    public LiveData<List<Song>> getSongsByDod(int start, int end){
        return database.songDao().queryByDod(start, end);
    }

    public LiveData<List<Song>> searchSongs(String searchName){
        // Uses the same % wrapping as getSongsByTag; SearchActivity's submitted queries arrive
        // here.
        String searchText = '%' + searchName + '%';
        return database.songDao().queryByAll(searchText);
    }

    public void updateSong(final Song song) {
        // Each write is posted to the App executor, so these methods return before the database
        // work finishes.
        app.getExecutor().execute(() -> {
            database.songDao().update(song);
        });
    }

    public void saveSearchText(final SearchText searchText) {
        app.getExecutor().execute(() -> {
            database.searchTextDao().insert(searchText);
        });
    }

    public void clearSearchHistory() {
        app.getExecutor().execute(() -> {
            database.searchTextDao().deleteAll();
        });
    }

}
