/*
 * Binds a Song to a card: its dot count goes to the LineDot view, its about text and singer to
 * text views, and its name joined with its id to the name view. The song is read from the
 * inherited song field. A whole-object change (fieldId 0) sets bit 1 and invalidateAll sets bit 2;
 * executeBindings refreshes every bound view when either bit is set.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SongCardBinding extends SongCardBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final android.support.constraint.ConstraintLayout container;
    private long mDirtyFlags = -1L;

    static {
        // Three id-only views fill slots 5 to 7 of the eight that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_song, 5);
        sViewsWithIds.put(R.id.tv_level, 6);
        sViewsWithIds.put(R.id.tv_about_t, 7);
    }

    public SongCardBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSong((com.prinelia.hogaku.model.Song) object, fieldId);
        }
        return false;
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
            // Assigned rather than ORed; bit 2 is inside mask 3, so every bound view is rewritten
            // on the next pass.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private SongCardBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the song under local field id 0, matching the case in onFieldChange.
        super(bindingComponent, root, 1
                , (com.prinelia.hogaku.view.LineDot) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[5]
        );
        this.lineDot.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.aboutView.setTag(null);
        this.nameView.setTag(null);
        this.singerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onChangeSong(com.prinelia.hogaku.model.Song song, int fieldId) {
        // Only the all-properties id triggers a rebind; other property changes on the song return
        // false and leave the card as it is.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock so changes made during binding mark new bits for another
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String about = null;
        String nameWithId = null;
        String singer = null;
        int dod = 0;

        com.prinelia.hogaku.model.Song song = this.song;
        if ((dirtyFlags & 3) != 0) {
            long id = 0L;
            String name = null;
            if (song != null) {
                id = song.getId();
                singer = song.getSinger();
                dod = song.getDod();
                name = song.getName();
                about = song.getAbout();
            }
            // name + "-" + id
            String namePrefix = (name + "-");
            // Example: name "Sakura" and id 42 give "Sakura-42"; a null song gives "null-0", since
            // Java string concatenation writes null as "null" and id stays 0.
            nameWithId = (namePrefix + id);
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null song the dot count is 0 and the about and singer texts are set to null.
            this.lineDot.setNum_dot(dod);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutView, about);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, nameWithId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singerView, singer);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
