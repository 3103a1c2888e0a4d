/*
 * Binds a play state and a Song to the player screen: the replay icon follows the state, the
 * collect icon follows the song's collected flag, and a TextView shows the song name. Each setter
 * registers its value for change callbacks, marks a dirty bit and requests a rebind, and
 * onFieldChange maps later changes to more bits. executeBindings snapshots and clears the bits
 * under the lock and updates only the views whose inputs changed. As it decides which drawables to
 * use, it also sets branch bits in its local copy.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class PlayerBinding extends PlayerBaseBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 (name, replay, collect) come from binding tags rather than from this id
        // map; slot 0 is the root.
        sViewsWithIds.put(R.id.bt_back, 4);
        sViewsWithIds.put(R.id.pb_down, 5);
        sViewsWithIds.put(R.id.rcv_lyric, 6);
    }
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 play state, 0x2 song replaced or wholly changed, 0x4 song property 15, 0x8
     * invalidateAll; 0x10 to 0x200 mark branches inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public PlayerBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: the play state at local id 0 and the song at local id 1, matching
        // the updateRegistration calls.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
                , (android.support.v7.widget.RecyclerView) bindings[6]
                , (android.widget.TextView) bindings[1]
        );
        this.replayButton.setTag(null);
        this.collectButton.setTag(null);
        mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        this.nameView.setTag(null);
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
    public void setPlayState(@android.support.annotation.Nullable android.databinding.ObservableInt playState) {
        updateRegistration(0, playState);
        this.playState = playState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 17 here and 1 below match the ids that setVariable routes to these setters.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setSong(@android.support.annotation.Nullable com.prinelia.hogaku.model.Song song) {
        updateRegistration(1, song);
        this.song = song;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlayState((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeSong((com.prinelia.hogaku.model.Song) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlayState(android.databinding.ObservableInt PlayState, int fieldId) {
        switch (fieldId) {
            // An ObservableInt reports a change of its value as field id 0.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSong(com.prinelia.hogaku.model.Song Song, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // Property 15 only affects the collect icon; the name is not re-read for it.
            case 15: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting under the lock means changes that arrive during the pass set fresh bits for
        // the next pass and are not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentPlayState
        android.databinding.ObservableInt currentPlayState = this.playState;
        // field currentSong
        com.prinelia.hogaku.model.Song currentSong = this.song;

        int currentPlayStateGetInt = 0;
        boolean replayOff = false;
        Drawable collectDrawable = null;
        Drawable replayModeDrawable = null;
        Drawable replayDrawable = null;
        java.lang.String currentSongName = null;

        // Mask 0x9 covers the play state and invalidation; a null play state reads as 0, which
        // gives icon_replay_no.
        if ((dirtyFlags & 0x9L) != 0) {
            if ((currentPlayState) != (null)) {
                // read currentPlayState.get()
                currentPlayStateGetInt = currentPlayState.get();
            }

            // read currentPlayState.get() == 0
            replayOff = (currentPlayStateGetInt) == (0);
            if ((dirtyFlags & 0x9L) != 0) {
                if (replayOff) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        // Mask 0xe means any song change or invalidation recomputes the collect icon; a null song
        // counts as not collected.
        if ((dirtyFlags & 0xeL) != 0) {
            boolean currentSongIsCollect = false;
            if ((currentSong) != (null)) {
                currentSongIsCollect = currentSong.isCollect();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                if (currentSongIsCollect) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            collectDrawable = currentSongIsCollect ? ViewDataBinding.getDrawableFromResource(this.collectButton, R.drawable.ic_collected)
                    : ViewDataBinding.getDrawableFromResource(this.collectButton, R.drawable.ic_collect);
            // The name is read only for 0xa, so a property 15 change alone leaves currentSongName
            // null and the TextView untouched.
            if ((dirtyFlags & 0xaL) != 0 && (currentSong) != (null)) {
                currentSongName = currentSong.getName();
            }
        }
        // Must follow the block that sets 0x100, since that bit exists only in this local copy.
        // Example: state 2 sets 0x100, replayOne is false, 0x10 is set and icon_replay_all is
        // chosen; state 1 chooses icon_replay_one.
        if ((dirtyFlags & 0x100L) != 0) {

            // read currentPlayState.get() == 1
            boolean replayOne = (currentPlayStateGetInt) == (1);
            if ((dirtyFlags & 0x100L) != 0) {
                if (replayOne) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            replayModeDrawable = ViewDataBinding.getDrawableFromResource(this.replayButton, replayOne ? R.drawable.icon_replay_one : R.drawable.icon_replay_all);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // State 0 takes precedence over the mode drawable computed above.
            replayDrawable = replayOff ? ViewDataBinding.getDrawableFromResource(this.replayButton, R.drawable.icon_replay_no) : replayModeDrawable;
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.replayButton, replayDrawable);
        }
        // Example: a song change (0x2) skips the replay update, redraws the collect icon and
        // resets the name text.
        if ((dirtyFlags & 0xeL) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.collectButton, collectDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, currentSongName);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids other than 17 and 1, so the value is not reported as bound.
        boolean variableSet = true;
        if (17 == variableId) {
            setPlayState((android.databinding.ObservableInt) variable);
        } else if (1 == variableId) {
            setSong((com.prinelia.hogaku.model.Song) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
