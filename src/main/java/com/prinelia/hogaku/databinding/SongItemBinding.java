/*
 * Abstract base for a list row binding bound to one Song variable. The subclass passes in seven
 * views; the constructor keeps the dot, cover, about, name and singer as public fields and drops
 * the about-title and level views. The song is held in mSong for the subclass's setSong.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.view.LineDot;

public abstract class SongItemBinding extends ViewDataBinding {
    public final LineDot dot;
    public final ImageView cover;
    public final TextView about;
    public final TextView name;
    public final TextView singer;
    protected Song mSong;

    protected SongItemBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, LineDot dot, ImageView cover, TextView about, TextView aboutT, TextView level, TextView name, TextView singer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot = dot;
        this.cover = cover;
        this.about = about;
        this.name = name;
        this.singer = singer;
    }

    public abstract void setSong(Song song);
}
