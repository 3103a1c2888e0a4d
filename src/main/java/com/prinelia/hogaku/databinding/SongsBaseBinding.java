/*
 * Base for the song list screen binding: it keeps the back button and song list as public fields,
 * and the subclass renders the title string set through setTitle; the toolbar passed to the
 * constructor is not stored.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

public abstract class SongsBaseBinding extends ViewDataBinding {
    public final ImageView backButton;
    public final RecyclerView songList;
    protected String title;

    protected SongsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                               , ImageView backButton
                               , android.support.v7.widget.RecyclerView songList
                               , android.support.v7.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.songList = songList;
    }
    public abstract void setTitle(String title);

}
