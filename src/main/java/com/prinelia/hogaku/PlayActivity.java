/*
 * Screen that shows one song with its lyric list and drives the shared MusicPlayer singleton.
 * onCreate binds the layout, loads the song by name if the intent has one and by id otherwise, and
 * wires the buttons. Each time the observed song arrives, updateSong refreshes the binding. On the
 * first successful load it also loads the lyrics, builds the list adapter and hands the lyrics and
 * audio file to the player. The play mode is read from preferences at start, cycles on the replay
 * button, and is written back in onDestroy, which also stops the player.
 */
package com.prinelia.hogaku;

import android.Manifest;
import android.arch.lifecycle.ViewModelProviders;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableInt;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import com.prinelia.hogaku.adapter.SpaceItemDecoration;
import com.prinelia.hogaku.databinding.PlayerBaseBinding;
import com.prinelia.hogaku.list_test.LyricListAdapter;
import com.prinelia.hogaku.model.Lyric;
import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.AppUtils;
import com.prinelia.hogaku.util.FileUtils;
import com.prinelia.hogaku.util.MusicPlayer;
import com.prinelia.hogaku.util.PrefsHolder;
import com.prinelia.hogaku.util.SongManager;
import com.cydanex.lib.R;

import logging.core.Logger;

import java.util.List;

public class PlayActivity extends BaseActivity {


    private PlayerBaseBinding binding;
    private FragmentActivity activity;

    private Song song;


    /**
     * 点播0,单句循环1,单曲循环2
     */
    private ObservableInt playMode = new ObservableInt(2);

    /**
     * Stays null until lyrics load successfully. updateSong checks it so the lyrics load only
     * once, while later song updates still refresh the binding.
     */
    private List<Lyric> lyrics;
    private String fileName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_play);

        PlayViewModel mViewModel = ViewModelProviders.of(activity).get(PlayViewModel.class);
        // Without a songId extra the id falls back to 0. The id is only used when there is no
        // songName extra.
        long id = getIntent().getLongExtra("songId", 0);
        String name = getIntent().getStringExtra("songName");

        if (name != null) mViewModel.getSongByName(name).observe(activity, this::updateSong);
        else mViewModel.getSongById(id).observe(activity, this::updateSong);


        binding.backButton.setOnClickListener(v -> activity.finish());
        binding.lyricList.setLayoutManager(new LinearLayoutManager(activity));
        binding.lyricList.addItemDecoration(new SpaceItemDecoration(AppUtils.dpToPx(activity, 8.0F)));

        // The saved mode replaces the default of 2 before it is passed to the player, so the
        // player starts in the mode onDestroy last stored.
        playMode.set(PrefsHolder.getPrefs().getInt("policy_play", playMode.get()));
        binding.setPlayState(playMode);

        MusicPlayer.getInstance().setPlayMode(playMode.get());
        MusicPlayer.getInstance().setProgressBar(binding.downloadProgress);

        binding.replayButton.setOnClickListener(v ->
        {
            // Cycles 0, 1, 2, then back to 0. For example, from 2 the increment gives 3, which
            // wraps to 0 (点播).
            playMode.set(playMode.get() + 1);
            if (playMode.get() > 2) playMode.set(0);

            String msg = "";
            switch (playMode.get()) {
                case 0:
                    msg = "点播";
                    break;
                case 1:
                    msg = "单句循环";
                    break;
                case 2:
                    msg = "单曲循环";
                    break;
                default:
            }
            AppUtils.showCornerToast(activity, msg);
            MusicPlayer.getInstance().setPlayMode(playMode.get());
        });
        binding.collectButton.setOnClickListener(v -> {
            // The song arrives later through LiveData, so taps before it loads are ignored.
            if (song == null) return;
            song.setCollect(!song.isCollect());
            SongRepository.getInstance(activity).updateSong(song);
        });

        binding.nameView.setOnLongClickListener(view -> {
            // Only runs when AppUtils.isEnabled is true. Returning false leaves the long click
            // unconsumed.
            if (AppUtils.isEnabled) {
                String path = FileUtils.getMusicDirPath() + fileName;
                Logger.log("delete path--%s--->%s", path, FileUtils.deleteFile(path));
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        Log.e("life", "onDestroy");
        MusicPlayer.getInstance().stop();
        // commit writes synchronously, so the mode is stored before the activity goes away.
        // onCreate reads it back under the same key.
        PrefsHolder.getEditor().putInt("policy_play", playMode.get()).commit();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 10 is the code used when a lyric tap asks for storage permission. A grant does not
        // replay the tap, so the user has to tap again.
        if (requestCode == 10) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.log("onRequestPermissionsResult--granted");
            } else {
                Logger.log("onRequestPermissionsResult--deny");
                AppUtils.showToast("请授予读取歌曲数据的权限");
            }
        }
    }

    private void updateSong(Song song) {
        if (song == null) return;
        this.song = song;
        binding.setSong(song);
        // Later emissions only refresh the binding and the song field; lyrics and audio are set up
        // once.
        if (lyrics != null) return;


        // Lyrics come from a string-array resource named "s" plus the song id, for example id 12
        // looks up s12. getIdentifier returns 0 when no such array exists.
        int resId = activity.getResources().getIdentifier("s" + song.getId(), "array", activity.getPackageName());
        lyrics = SongManager.loadLyrics(activity, resId, song.getDuration());
        // If loading fails, lyrics stays null and the next song update tries again. Until then the
        // player gets neither lyrics nor a song.
        if (lyrics == null) return;
        MusicPlayer.getInstance().setLyrics(lyrics);
        LyricListAdapter adapter = new LyricListAdapter(activity, lyrics);
        binding.lyricList.setAdapter(adapter);
        adapter.setOnItemClickListener(pos -> {
            // A lyric tap plays from that line only once WRITE_EXTERNAL_STORAGE is granted.
            // Without it, both branches just request the permission with code 10.
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10);
                }
            } else {
                MusicPlayer.getInstance().playIndex(pos, true);
            }
        });


        MusicPlayer.getInstance().setStatName(song.getId() + "-" + song.getName());

        fileName = song.getFileName();
        // The remote path is "aus/" plus the id plus ".mp3", for example aus/12.mp3. It is passed
        // together with the song's local file name.
        String url = "aus/" + song.getId() + ".mp3";
        MusicPlayer.getInstance().setSong(fileName, url);
    }
}
