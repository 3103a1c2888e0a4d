/*
 * Binds each Song from the caller's list into an item_song row, writes its number into
 * positionView, and attaches a tap that starts PlayActivity with the song's id as the "songId"
 * extra. The list reference is kept as given, so the row count and contents follow whatever the
 * caller puts in it once it notifies.
 */
package com.prinelia.hogaku.adapter;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.prinelia.hogaku.PlayActivity;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.databinding.SongDetailBaseBinding;
import com.prinelia.hogaku.model.Song;

import java.util.List;

/**
 * Song rows numbered from 1; a tap opens the player for that song. The list is shared with the
 * caller, who notifies after changing it.
 */
public class SongAdapter extends RecyclerView.Adapter<SongAdapter.SongViewHolder> {

    private final List<Song> songs;

    public SongAdapter(List<Song> songs) {
        this.songs = songs;
    }

    @Override
    public SongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SongDetailBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_song, parent, false);
        return new SongViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(SongViewHolder holder, int position) {
        final Song song = songs.get(position);
        holder.binding.setSong(song);
        // Positions start at 0, so the first row shows 1 and the tenth shows 10.
        holder.binding.positionView.setText(String.valueOf(position + 1));
        // Applies the song binding now instead of on the next frame, so a recycled row does not
        // briefly show the previous song.
        holder.binding.executePendingBindings();
        // The lambda captures this bind's song, so the listener is set again on every bind to
        // follow recycled rows.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            Intent intent = new Intent(context, PlayActivity.class);
            intent.putExtra("songId", song.getId());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return songs.size();
    }

    /**
     * Keeps the binding so each bind reaches the row's views directly.
     */
    static class SongViewHolder extends RecyclerView.ViewHolder {
        final SongDetailBaseBinding binding;

        SongViewHolder(SongDetailBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
