/*
 * Binds one Song into a list row. setSong registers the song for change events, marks it dirty and
 * requests a rebind. executeBindings later reads the singer, dod, name and about and writes them
 * into the dot and three text views. A whole-object change on the registered song also marks the
 * row dirty, so a notified song refreshes its row. Dirty bit 0x1 is the song and 0x2 is a full
 * rebind, and mask 0x3 covers both.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinelia.hogaku.model.Song;
import com.prinelia.hogaku.view.LineDot;

import xjp.music.app.main.R;

public class SongItemBindingImpl extends SongItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The cover, level and about-title views are found by id into slots 5, 6 and 7; the other
        // slots, up to the size of 8, hold the root and the bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_song, 5);
        sViewsWithIds.put(R.id.tv_level, 6);
        sViewsWithIds.put(R.id.tv_about_t, 7);
    }

    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1;

    public SongItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SongItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] goes to the dot, 5 to the cover, 4 to about, 7 and 6 to the about-title and
        // level views that the base does not keep, 1 to name and 2 to singer; the 1 is one
        // observable field, the song in local slot 0.
        super(bindingComponent, root, 1, (LineDot) bindings[3], (ImageView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[2]);
        dot.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        about.setTag(null);
        name.setTag(null);
        singer.setTag(null);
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
            // 0x2 is the full-rebind bit and falls inside the 0x3 mask, so the first pass writes
            // every view even when no song is set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSongChanged((Song) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0, the whole-object change, marks the row dirty; any other property id returns
     * false and causes no rebind.
     */
    private boolean onSongChanged(Song Song, int fieldId) {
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
    public void setSong(Song song) {
        // Moves observation from any earlier song to this one in local slot 0 before storing it,
        // so changes to the old song no longer reach this row.
        updateRegistration(0, song);
        this.mSong = song;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the song variable's id, the same one setVariable matches.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String songSinger = null;
        String songName = null;
        String songAbout = null;
        int songDod = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change flagged during
            // binding sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = this.mSong;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null song the three texts bind to null, which clears them, and the dot gets
            // 0.
            if (song != null) {
                // read song.singer
                songSinger = song.getSinger();
                // read song.dod
                songDod = song.getDod();
                // read song.name
                songName = song.getName();
                // read song.about
                songAbout = song.getAbout();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The dot receives the song's dod value as it is, for example 3 passes 3.
            this.dot.setNum_dot(songDod);
            TextViewBindingAdapter.setText(this.about, songAbout);
            TextViewBindingAdapter.setText(this.name, songName);
            TextViewBindingAdapter.setText(this.singer, songSinger);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 1 is routed to setSong; any other id returns false, and a value that is neither
        // a Song nor null fails the cast.
        if (1 == variableId) {
            setSong((Song) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
