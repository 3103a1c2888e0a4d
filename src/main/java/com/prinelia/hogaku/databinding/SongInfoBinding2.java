package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.view.LineDot;

/**
 * Base for song info layouts. Of the seven views passed in, only four are stored.
 */
public abstract class SongInfoBinding2 extends ViewDataBinding {
    @NonNull
    public final LineDot lineDot;
    @NonNull
    public final TextView artistView;
    @NonNull
    public final TextView albumView;
    @NonNull
    public final TextView durationView;
    protected Song song;

    protected SongInfoBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LineDot lineDot
        , TextView artistView
        , TextView level
        , TextView likeNumber
        , TextView albumView
        , TextView durationView
        , TextView infoView
    ) {
        // level, likeNumber and infoView are accepted for slot order but not kept.
        super(bindingComponent, root, localFieldCount);
        this.lineDot = lineDot;
        this.artistView = artistView;
        this.albumView = albumView;
        this.durationView = durationView;
    }

}
