package com.prinelia.hogaku;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.v;
import android.os.Bundle;
import android.support.v4.app.f_2;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.j0;

import b.a.b.e_2;

import com.prinelia.hogaku.adapter.SongAdapter;
import com.prinelia.hogaku.databinding.SongsBaseBinding;
import com.prinelia.hogaku.model.Song;

import g.a.a_2;

import java.util.ArrayList;
import java.util.List;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SongsActivity extends BaseActivity {

    private f_2 activity;
    private SongsBaseBinding binding;

    private List<Song> songs = new ArrayList<>();
    private SongAdapter songAdapter;
    SongsViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        binding = android.databinding.f_2.a(activity,
                com.cydanex.lib.R.style.Base_TextAppearance_AppCompat_Subhead_Inverse);
        viewModel = v.a((f_2)activity).a(SongsViewModel.class);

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
                liveData.a(activity, songs -> {
                    if(songs == null){
                        a_2.a("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        a_2.a("-->%s", new e_2().a(song));
                    }
                    setupRecyclerView();
                });
                break;
            case "dod":
                int start = getIntent().getIntExtra("dodStart", 0);
                int end = getIntent().getIntExtra("dodEnd", 0);
                liveData = viewModel.getSongsByDod(start, end);
                liveData.a(activity, songs -> {
                    if(songs == null){
                        a_2.a("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        a_2.a("-->%s", new e_2().a(song));
                    }
                    setupRecyclerView();
                });
                break;
            case "collect":
                liveData = viewModel.getCollectedSongs();
                liveData.a(activity, songs -> {
                    if(songs == null){
                        a_2.a("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        a_2.a("-->%s", new e_2().a(song));
                    }
                    setupRecyclerView();
                });
                break;
            default:
                liveData = viewModel.getAllSongs();
                liveData.a(activity, songs -> {
                    if(songs == null){
                        a_2.a("-->null");
                        return;
                    }
                    SongsActivity.this.songs.clear();
                    SongsActivity.this.songs.addAll(songs);
                    for (Song song : SongsActivity.this.songs) {
                        a_2.a("-->%s", new e_2().a(song));
                    }

                    setupRecyclerView();
                });
                break;
        }
    }

    private void setupRecyclerView() {
        if (songAdapter == null) {
            songAdapter = new SongAdapter(songs);
            binding.songList.setLayoutManager(new LinearLayoutManager(activity));
            j0 itemDecoration = new j0(activity, 1);
            itemDecoration.a(activity.getResources().getDrawable(R.drawable.line_item_songs));
            binding.songList.a(itemDecoration);
            binding.songList.setAdapter(songAdapter);
        } else {
            songAdapter.c();
        }
    }
}
