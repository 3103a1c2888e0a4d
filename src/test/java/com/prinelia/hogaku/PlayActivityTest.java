/*
 * Opens PlayActivity for song 1 over the seeded catalogue and checks its lyrics, tap-to-play,
 * replay modes, collect toggle and long-press delete. open keeps an observer on allSongs so
 * seeding runs, then builds the activity and takes the data binding from the content view's first
 * child. It waits until the name is bound, the lyric list has more than one child and no bindings
 * are pending. Audio comes from the loopback server through the song_source config keys, and
 * ShadowMediaPlayer records every data source given to the player.
 */
package com.prinelia.hogaku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prinelia.hogaku.databinding.PlayerBaseBinding;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.FileUtils;
import com.prinelia.hogaku.util.PrefsHolder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The player screen. */
public class PlayActivityTest extends AppTest {

    /**
     * Name of the song file in the music directory, written by the download test and deleted by
     * the long-press test.
     */
    private static final String FILE = "水野ほたる - 夕焼けの坂道";

    /**
     * Kept so a test can drive the lifecycle through pause, stop and destroy.
     */
    private ActivityController<PlayActivity> controller;
    private PlayerBaseBinding binding;

    private PlayActivity open() throws Exception {
        SongRepository.getInstance(app).allSongs.observeForever(songs -> { });
        controller = Robolectric.buildActivity(PlayActivity.class,
                new Intent(app, PlayActivity.class).putExtra("songId", 1L)).setup();
        // The layout's root binding is found on the first child of android.R.id.content.
        binding = DataBindingUtil.getBinding(
                ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0));
        // Name bound, more than one lyric row, and no pending bindings: only then are rows and
        // texts settled.
        waitFor(() -> binding.nameView.getText().length() > 0
                && binding.lyricList.getChildCount() > 1 && !binding.hasPendingBindings());
        return controller.get();
    }

    @Test
    public void showsLyricsAndPlaysTappedLineAfterDownload() throws Exception {
        // One source, a, whose address is the server root followed by _1; the test expects the
        // download request at /aus/1.mp3.
        setConfig("song_source_ids", "a");
        setConfig("song_source_id_a", server.url("/") + "_1");
        server.put("/aus/1.mp3", "audio");
        List<DataSource> played = new ArrayList<>();
        // Every source handed to the player is recorded and given a 30000 ms duration, so playback
        // can start.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(30000, 0);
        });
        PlayActivity activity = open();
        assertEquals("夕焼けの坂道", binding.nameView.getText().toString());
        assertEquals(5, binding.lyricList.getAdapter().getItemCount());
        View line = binding.lyricList.getChildAt(1);
        String texts = texts(line);
        // The tapped row must show all five of these parts, gathered from every TextView under it.
        for (String part : new String[] {"我们慢慢走回家", "ゆっくり", "yukkuri", "あるいて", "aruite"}) {
            assertTrue(texts, texts.contains(part));
        }

        line.performClick();
        // Without storage permission, the tap requests it with code 10 and nothing is downloaded.
        assertEquals(10, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(server.requests.contains("/aus/1.mp3"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With the permission granted, the same tap downloads the file and plays it.
        line.performClick();
        @SuppressWarnings("unchecked")
        Lyric lyric = ((List<Lyric>) field(activity, "lyrics")).get(1);
        waitFor(() -> lyric.getState() == 2);
        File file = new File(FileUtils.getMusicDirPath() + FILE);
        assertEquals("audio", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        // The last source given to the player must be the downloaded file's path.
        assertEquals(DataSource.toDataSource(file.getAbsolutePath()), played.get(played.size() - 1));
    }

    @Test
    public void replayCyclesModesAndKeepsTheLast() throws Exception {
        open();
        // Each click moves to the next mode and names it in a corner toast.
        binding.replayButton.performClick();
        assertEquals("点播", cornerToast());
        binding.replayButton.performClick();
        assertEquals("单句循环", cornerToast());
        // Destroying the activity saves the last mode in prefs as policy_play 1.
        controller.pause().stop().destroy();
        assertEquals(1, PrefsHolder.getPrefs().getInt("policy_play", -1));

        // A fresh screen starts from the saved mode, so one click moves on from it.
        open();
        binding.replayButton.performClick();
        assertEquals("单曲循环", cornerToast());
    }

    @Test
    public void collectPersistsAndNameLongPressDeletesOnlyWhenEnabled() throws Exception {
        open();
        // Observed forever so that getValue follows Room's updates.
        LiveData<Song> stored = app.getDatabase().songDao().queryById(1);
        stored.observeForever(song -> { });
        binding.collectButton.performClick();
        waitFor(() -> stored.getValue() != null && stored.getValue().isCollect());
        binding.collectButton.performClick();
        waitFor(() -> !stored.getValue().isCollect());

        File file = new File(FileUtils.getMusicDirPath() + FILE);
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        // AppTest resets AppUtils.isEnabled to false, so this long press must leave the file in
        // place.
        binding.nameView.performLongClick();
        assertTrue(file.exists());
        AppUtils.isEnabled = true;
        binding.nameView.performLongClick();
        assertFalse(file.exists());
    }

    private static String cornerToast() {
        // The toast's view is a TextView, so its text is read from the view.
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static String texts(View view) {
        // Concatenates every TextView's text under the view depth-first, each followed by | as a
        // separator.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /**
     * getDeclaredField looks only at the object's own class, so a field declared in a superclass
     * is not found.
     */
    private static Object field(Object owner, String name) throws Exception {
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
