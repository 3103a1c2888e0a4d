package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

import xjp.music.app.main.R;

/**
 * Dirty bits: 0x1 for the song, 0x2 for a full rebind, both covered by mask 0x3.
 */
public class SongMetaBindingImpl extends SongMetaBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_origin, 4);
    }

    private final CardView mboundView0;
    private long mDirtyFlags = -1;

    public SongMetaBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root 0, the bound texts 1 to 3 and tv_origin at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SongMetaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tv_origin is cast and passed but gets no setTag(null) call and no binding, because the
        // parent drops it.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        singer.setTag(null);
        name.setTag(null);
        about.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSongChanged((KanaItem) object, fieldId);
        }
        return false;
    }

    private boolean onSongChanged(KanaItem Song, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSong(KanaItem song) {
        updateRegistration(0, song);
        this.mSong = song;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String songSinger = null;
        String songName = null;
        String songAbout = null;
        KanaItem song = null;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        song = this.mSong;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null song leaves all three texts null, which clears them when they are bound.
            if (song != null) {
                // read song.name
                songName = song.getHiragana();
                // read song.about
                songAbout = song.getKatakana();
                // read song.singer
                songSinger = song.getRomaji();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.singer, songSinger);
            TextViewBindingAdapter.setText(this.name, songName);
            TextViewBindingAdapter.setText(this.about, songAbout);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setSong((KanaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
