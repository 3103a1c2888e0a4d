package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

/**
 * Row binding driven by a KanaItem plus a selected state that sets the background.
 */
public abstract class SongInfoBinding extends ViewDataBinding {
    public final TextView name;
    public final TextView about;
    protected KanaItem mSong;
    protected boolean mSelected;

    /**
     * Only name and about are exposed; the singer view stays private in the subclass.
     */
    protected SongInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView name, TextView about) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.about = about;
    }

    public abstract void setSong(KanaItem song);

    public abstract void setSelected(boolean selected);
}
