/*
 * Base binding class for the player screen. It exposes the back, replay and collect buttons, the
 * download progress bar, the lyric list and the name TextView, and it holds the play state and
 * song that a subclass binds from. The two abstract setters are the entry points through which
 * callers supply those values.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;

public abstract class PlayerBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView replayButton;
    @NonNull
    public final ImageView collectButton;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final RecyclerView lyricList;
    @NonNull
    public final TextView nameView;
    /**
     * PlayerBinding turns a value of 0, 1 or anything else into the replay icon; a null play state
     * is treated as 0.
     */
    protected ObservableInt playState;
    /**
     * Source of the name text and the collect icon in PlayerBinding; a null song gives null text
     * and the uncollected icon.
     */
    protected Song song;

    protected PlayerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView backButton
        , ImageView replayButton
        , ImageView collectButton
        , ProgressBar downloadProgress
        , RecyclerView lyricList
        , TextView nameView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.replayButton = replayButton;
        this.collectButton = collectButton;
        this.downloadProgress = downloadProgress;
        this.lyricList = lyricList;
        this.nameView = nameView;
    }
    public abstract void setPlayState(@Nullable ObservableInt playState);
    public abstract void setSong(@Nullable Song song);

}
