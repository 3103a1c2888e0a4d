/*
 * Abstract base for a song list screen binding driven by one ObservableInt state. The subclass
 * passes eight views. The constructor keeps the action button, check box, container, fab and list
 * as public fields, while the toolbar, title and line views are accepted but not stored. The state
 * is held in mState and set through the abstract setState.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class SongListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CheckBox checkBox;
    public final FrameLayout container;
    public final FloatingActionButton fab;
    public final RecyclerView songList;
    protected ObservableInt mState;

    protected SongListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, Button actionButton, CheckBox checkBox, FrameLayout container, FloatingActionButton fab, RecyclerView songList, Toolbar toolbar, TextView tvTitle, View viewLine) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.container = container;
        this.fab = fab;
        this.songList = songList;
    }

    public abstract void setState(ObservableInt state);
}
