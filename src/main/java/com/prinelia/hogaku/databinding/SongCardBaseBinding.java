package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.view.LineDot;

/**
 * Base for the song card layout. Of the seven views passed in, only four are stored.
 */
public abstract class SongCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final LineDot lineDot;
    @NonNull
    public final TextView aboutView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView singerView;
    /**
     * Only subclasses set this; the constructor leaves it unset.
     */
    protected Song song;

    /**
     * The parameter order fixes which view goes to which field, so subclasses must pass the views
     * in this order.
     */
    protected SongCardBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LineDot lineDot
        , TextView aboutView
        , TextView aboutLabel
        , TextView levelLabel
        , TextView nameView
        , TextView singerView
        , TextView songLabel
    ) {
        // The three labels are accepted for slot order but not kept.
        super(bindingComponent, root, localFieldCount);
        this.lineDot = lineDot;
        this.aboutView = aboutView;
        this.nameView = nameView;
        this.singerView = singerView;
    }

}
