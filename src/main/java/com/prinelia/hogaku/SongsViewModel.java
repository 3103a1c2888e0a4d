/*
 * A thin AndroidViewModel that hands SongsActivity's queries to the SongRepository held by App and
 * returns the repository's LiveData unchanged.
 */
package com.prinelia.hogaku;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.prinelia.hogaku.model.Song;

import java.util.List;

public class SongsViewModel extends AndroidViewModel{

    private SongRepository repository;
    private App app;

    /**
     * Created by the ViewModelProvider's default Android factory, which passes in the Application.
     */
    public SongsViewModel(Application application) {
        super(application);
        // The application must be an App, because the repository is taken from
        // App.getSongRepository.
        app = (App)application;
        repository = app.getSongRepository();
    }

    public LiveData<List<Song>> getSongsByDod(int dodStart, int dodEnd){
        return repository.getSongsByDod(dodStart, dodEnd);
    }

    public LiveData<List<Song>> getAllSongs() {
        return repository.getAllSongs();
    }

    public LiveData<List<Song>> getCollectedSongs(){
        return repository.getCollectedSongs();
    }

    public LiveData<List<Song>> getSongsByTag(String tag) {
        return repository.getSongsByTag(tag);
    }
}
