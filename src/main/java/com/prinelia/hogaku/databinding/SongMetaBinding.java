package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

/**
 * Card binding that shows a KanaItem's singer, name and about.
 */
public abstract class SongMetaBinding extends ViewDataBinding {
    public final TextView singer;
    public final TextView name;
    public final TextView about;
    protected KanaItem mSong;

    /**
     * tvOrigin is passed but not stored; parameter order follows the subclass's array indices 3,
     * 1, 4, 2.
     */
    protected SongMetaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView singer, TextView name, TextView tvOrigin, TextView about) {
        super(_bindingComponent, _root, _localFieldCount);
        this.singer = singer;
        this.name = name;
        this.about = about;
    }

    public abstract void setSong(KanaItem song);
}
