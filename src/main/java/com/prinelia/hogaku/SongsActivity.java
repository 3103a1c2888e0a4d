/*
 * Lists songs chosen by the launching Intent. The "by" extra picks tag, dod, collect or, for any
 * other value, all songs, and the matching SongsViewModel query is observed. Every emission
 * replaces the contents of the songs field in place, logs each song as JSON through Gson, and
 * calls setupRecyclerView. That method builds the adapter, layout manager and divider on the first
 * call and afterwards only notifies the adapter. The title extra goes straight into the binding,
 * and the back button finishes the activity.
 */
package com.prinelia.hogaku;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.DividerItemDecoration;

import com.google.gson.Gson;

import com.prinelia.hogaku.adapter.SongAdapter;
import com.prinelia.hogaku.databinding.SongsBaseBinding;
import com.prinelia.hogaku.model.Song;

import logging.core.Logger;

import java.util.ArrayList;
import java.util.List;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SongsActivity extends BaseActivity {

    private FragmentActivity activity;
    private SongsBaseBinding binding;

    /**
     * Never reassigned; the adapter is built from this instance on the first emission, so the
     * observers refill it rather than replace it.
     */
    private List<Song> songs = new ArrayList<>();
    private SongAdapter songAdapter;
    SongsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = android.databinding.DataBindingUtil.setContentView(activity,
                com.cydanex.lib.R.layout.activity_songs);
        // Scoped to this activity, so the ViewModel is obtained through ViewModelProviders for the
        // activity's lifecycle.
        viewModel = ViewModelProviders.of(activity).get(SongsViewModel.class);

        String title = getIntent().getStringExtra("title");
        binding.setTitle(title);

        String by = getIntent().getStringExtra("by");
        loadSongs(by);

        binding.backButton.setOnClickListener(v -> {
            activity.finish();
        });
    }

    private void loadSongs(String by) {
        LiveData<List<Song>> liveData;
        switch (by){
            case "tag":
                String tag = getIntent().getStringExtra("tag");
                liveData = viewModel.getSongsByTag(tag);
                // A null emission is only logged and leaves the current list shown, while an empty
                // list clears it and refreshes the adapter.
                liveData.observe(activity, songs -> {
                    if(songs == null){
                        Logger.log("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        Logger.log("-->%s", new Gson().toJson(song));
                    }
                    setupRecyclerView();
                });
                break;
            case "dod":
                // Missing extras default to 0, so an Intent without either extra queries the range
                // 0 to 0.
                int start = getIntent().getIntExtra("dodStart", 0);
                int end = getIntent().getIntExtra("dodEnd", 0);
                liveData = viewModel.getSongsByDod(start, end);
                liveData.observe(activity, songs -> {
                    if(songs == null){
                        Logger.log("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        Logger.log("-->%s", new Gson().toJson(song));
                    }
                    setupRecyclerView();
                });
                break;
            case "collect":
                liveData = viewModel.getCollectedSongs();
                liveData.observe(activity, songs -> {
                    if(songs == null){
                        Logger.log("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        Logger.log("-->%s", new Gson().toJson(song));
                    }
                    setupRecyclerView();
                });
                break;
            // Any "by" value other than the three above, such as "all", loads every song.
            default:
                liveData = viewModel.getAllSongs();
                liveData.observe(activity, songs -> {
                    if(songs == null){
                        Logger.log("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        Logger.log("-->%s", new Gson().toJson(song));
                    }

                    setupRecyclerView();
                });
                break;
        }
    }

    private void setupRecyclerView() {
        // Setup happens only on the first call; later calls just tell the adapter that the whole
        // data set changed.
        if (songAdapter == null) {
            songAdapter = new SongAdapter(songs);
            binding.songList.setLayoutManager(new LinearLayoutManager(activity));
            DividerItemDecoration itemDecoration = new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL);
            // The divider draws the line_item_songs drawable instead of the default divider.
            itemDecoration.setDrawable(activity.getResources().getDrawable(R.drawable.line_item_songs));
            binding.songList.addItemDecoration(itemDecoration);
            binding.songList.setAdapter(songAdapter);
        } else {
            songAdapter.notifyDataSetChanged();
        }
    }
}
