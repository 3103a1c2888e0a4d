/*
 * ViewModel that gives PlayActivity LiveData of one song, found by id or by name. Both lookups go
 * to the SongRepository taken from the App in the constructor, so the application must be an App
 * instance.
 */
package com.prinelia.hogaku;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.prinelia.hogaku.model.Song;

public class PlayViewModel extends AndroidViewModel {

    private SongRepository repository;

    public PlayViewModel(Application application) {
        super(application);
        repository = ((App) application).getSongRepository();
    }

    public LiveData<Song> getSongById(long id) {
        return repository.getSongById(id);
    }

    public LiveData<Song> getSongByName(String name) {
        return repository.getSongByName(name);
    }
}
