package com.prinelia.hogaku.main;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.prinelia.hogaku.R;
import com.prinelia.hogaku.databinding.SongItemBinding;
import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.util.SongManager;
import com.squareup.picasso.Picasso;

/**
 * One page of the recommended-songs banner: the song's texts and its cover picture.
 */
public class BannerViewHolder extends Holder<Song> {

    // Set by initView, which the super constructor calls; an initialiser here would run after it
    // and wipe the value.
    private SongItemBinding binding;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        binding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void updateUI(Song song) {
        binding.setSong(song);
        // Cover address is the base plus the song id and ".jpg"; with id 42 it ends in "42.jpg".
        // The placeholder shows until the picture loads.
        Picasso.get()
                .load(SongManager.getPicBaseUrl() + song.getId() + ".jpg")
                .placeholder(R.drawable.ic_song_cover)
                .into(binding.cover);
    }
}
