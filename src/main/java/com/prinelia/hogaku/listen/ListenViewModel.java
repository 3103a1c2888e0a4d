/*
 * Hands ListenFragment the recommended songs as LiveData from the app-wide SongRepository, which
 * is looked up once when the view model is built.
 */
package com.prinelia.hogaku.listen;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;

import com.prinelia.hogaku.App;
import com.prinelia.hogaku.SongRepository;
import com.prinelia.hogaku.model.Song;

import java.util.List;

public class ListenViewModel extends AndroidViewModel {
    private SongRepository repository;

    public ListenViewModel(Application application) {
        super(application);
        // Casts the Application to App, so the process must run with App as its application class.
        repository=((App)application).getSongRepository();
    }

    /**
     * 获取推荐音乐
     */
    public LiveData<List<Song>> getSongs() {
        return repository.getRecommendedSongs();
    }
}
