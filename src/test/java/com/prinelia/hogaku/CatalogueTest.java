/*
 * Tests App start-up against the loopback server and the song catalogue that SongRepository seeds
 * into Room. The first test reruns onCreate with a richer remote config and checks the log lines
 * of the SDK inits. The second observes the repository's songs and edits one. It then drops the
 * repository singleton and raises SongManager.songsVersion to force a reseed, which must restore
 * seeded names while keeping the collected flag. The seeding version used is read back from the
 * prefs.
 */
package com.prinelia.hogaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.ConfigManager;
import com.prinelia.hogaku.util.PrefsHolder;
import com.prinelia.hogaku.util.SongManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** App start-up and the catalogue seeded into Room by SongRepository. */
public class CatalogueTest extends AppTest {

    @Test
    public void onCreateLoadsRemoteConfigAndInitsServices() throws Exception {
        server.put("/json/configs.json", "{\"code\":\"0\",\"configs\":[{\"id\":\"version\",\"val\":\"3\"},"
                + "{\"id\":\"down_times_max\",\"val\":\"4\"}]}");
        // Cleared so the log checks below see only lines from this onCreate.
        ShadowLog.clear();
        app.onCreate();
        // Late answers to earlier loads (Robolectric's own App.onCreate, AppTest) carry only version 1.
        waitFor(() -> ConfigManager.getInt("down_times_max", 0) == 4);
        assertSame(app, App.appContext);
        assertTrue(logged("Logger", "miad-->suc"));
        assertTrue(logged("FeedbackAPI", "init appKey=YOUR_FEEDBACK_APP_KEY"));
        assertTrue(logged("UMConfigure", "init deviceType=1"));
    }

    @Test
    public void firstRunSeedsAndHigherRatioReseedsKeepingCollected() throws Exception {
        SongRepository repository = app.getSongRepository();
        // A no-op observer in the main screen's place, kept on allSongs as that screen would.
        Observer<List<Song>> mainScreen = songs -> { };
        repository.allSongs.observeForever(mainScreen);
        AtomicReference<List<Song>> stored = observe(repository.getAllSongs());
        // Seeding runs in the background, so the test waits for all 8 rows before checking their
        // order.
        waitFor(() -> stored.get() != null && stored.get().size() == 8);
        assertEquals("夕焼けの坂道", stored.get().get(0).getName());
        // The prefs record the seeding version, 7 as AppTest sets it.
        waitFor(() -> PrefsHolder.getPrefs().getInt("songsVersion", 0) == 7);

        List<Song> seeded = stored.get();
        Song collected = seeded.get(2);
        collected.setCollect(true);
        collected.setName("改名");
        repository.updateSong(collected);
        // stored.get() != seeded requires a fresh emission from Room, not the edited objects held
        // here, before the name is checked.
        waitFor(() -> stored.get() != seeded && stored.get().get(2).getName().equals("改名"));
        assertTrue(stored.get().get(2).isCollect());

        // A new release: a new process with a higher songsVersion.
        repository.allSongs.removeObserver(mainScreen);
        // With the singleton gone, getSongRepository builds a new repository, which finds
        // songsVersion 8 above the stored 7 and reseeds.
        setStatic(SongRepository.class, "instance", null);
        SongManager.songsVersion = 8;
        app.getSongRepository().allSongs.observeForever(mainScreen);
        // The reseed restores the seeded name at index 2 but keeps its collected flag; index 3
        // stays uncollected and the count stays 8.
        waitFor(() -> stored.get().get(2).getName().equals("硝子の鼓動"));
        assertTrue(stored.get().get(2).isCollect());
        assertFalse(stored.get().get(3).isCollect());
        assertEquals(8, stored.get().size());
        waitFor(() -> PrefsHolder.getPrefs().getInt("songsVersion", 0) == 8);
    }

    /**
     * Holds the latest emitted value; the observer is never removed, so it follows the LiveData
     * for the rest of the test.
     */
    private static <T> AtomicReference<T> observe(LiveData<T> liveData) {
        AtomicReference<T> latest = new AtomicReference<>();
        liveData.observeForever(latest::set);
        return latest;
    }

    /**
     * Needs an exact match on the whole message, not a substring.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }
}
