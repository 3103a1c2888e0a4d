/*
 * Renders a Song on a detail card: name, singer, about text, dot count, download count and id,
 * plus a background and lock icon chosen from the id and a favorite icon from the collect flag.
 * setSong registers the song as local field 0. Its notifications reach onChangeSong, which sets
 * bit 1 for an all-properties change and bit 2 for property 15, while invalidateAll sets bit 4.
 * executeBindings recomputes each group only under its mask: 4 for the stats visibility, 5 for the
 * song fields, background and lock, and 7 for the favorite icon.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import com.prinelia.hogaku.model.Song;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SongDetailBinding extends SongDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final android.support.constraint.ConstraintLayout container;
    private final android.widget.ImageView favoriteIcon;
    private final android.widget.ImageView lockIcon;
    private final android.widget.TextView downCountView;
    private final android.widget.TextView idView;
    private long mDirtyFlags = -1;

    static {
        // Four id-only views fill slots 9 to 12 of the thirteen that mapBindings returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_song, 9);
        sViewsWithIds.put(R.id.tv_position, 10);
        sViewsWithIds.put(R.id.tv_level, 11);
        sViewsWithIds.put(R.id.tv_about_t, 12);
    }

    public SongDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSong(Song song) {
        updateRegistration(0, song);
        super.song = song;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 1 matches the id setVariable routes to this setter.
        notifyPropertyChanged(1);
        super.requestRebind();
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
            // Assigned, not ORed: bit 4 lies in masks 4, 5 and 7, so every view, including the
            // stats visibility, is refreshed.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    private SongDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the song; slots 4, 5, 1 and 3 become the dot, about, name and singer
        // views, and slot 10 the position view.
        super(bindingComponent, root, 1
                , (com.prinelia.hogaku.view.LineDot) bindings[4]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[3]
        );
        this.dotView.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.favoriteIcon = (android.widget.ImageView) bindings[2];
        this.favoriteIcon.setTag(null);
        this.lockIcon = (android.widget.ImageView) bindings[6];
        this.lockIcon.setTag(null);
        this.downCountView = (android.widget.TextView) bindings[7];
        this.downCountView.setTag(null);
        this.idView = (android.widget.TextView) bindings[8];
        this.idView.setTag(null);
        this.aboutView.setTag(null);
        this.nameView.setTag(null);
        this.singerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSong((Song) object, fieldId);
        }
        return false;
    }

    private boolean onChangeSong(Song song, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                mDirtyFlags |= 2L;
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
        // Copy and clear under the lock so changes during binding set fresh bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Song song = this.song;

        // download count and id are only shown when the global flag is set
        int statsVisibility = 0;
        if ((dirtyFlags & 4) != 0) {
            // Read only on a full invalidation, so a later change to AppConfig.showDetails appears
            // only after the next invalidateAll.
            boolean showDetails = com.prinelia.hogaku.config.AppConfig.showDetails;
            if ((dirtyFlags & 4) != 0) {
                dirtyFlags |= showDetails ? 1024L : 512L;
            }
            statsVisibility = (showDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        long id = 0L;
        String name = null;
        String singer = null;
        String about = null;
        String downsText = null;
        String idText = null;
        int dod = 0;
        boolean idOver142 = false;
        Drawable background = null;
        int favoriteVisibility = 0;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                int downs = 0;
                if (song != null) {
                    downs = song.getDowns();
                    id = song.getId();
                    singer = song.getSinger();
                    dod = song.getDod();
                    name = song.getName();
                    about = song.getAbout();
                }
                // read "" + song.downs
                downsText = "" + downs;
                // read "" + song.id
                idText = "" + id;
                boolean idOver10000 = id > 10000L;
                idOver142 = id > 142L;
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags |= idOver10000 ? 64L : 32L;
                }
                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags |= idOver142 ? 16L : 8L;
                }
                // Example: id 20000 exceeds 10000 and gets the gray_lock drawable; id 500 or a
                // null song gets bg_white.
                if (idOver10000) {
                    background = getDrawableFromResource(this.container, R.drawable.gray_lock);
                }
                else {
                    background = getDrawableFromResource(this.container, R.drawable.bg_white);
                }
            }

            boolean collect = false;
            if (song != null) {
                // read song.collect
                collect = song.isCollect();
            }
            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= collect ? 256L : 128L;
            }
            // read song.collect ? View.VISIBLE : View.GONE
            favoriteVisibility = (collect) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // the lock icon shows for ids between 142 and 1000
        boolean showLock = (dirtyFlags & 16L) != 0 && id < 1000L;
        int lockVisibility = 0;
        // showLock depends on bit 16, which the local copy gets only from the id check above, so
        // that check must run first. Example: id 500 sets bit 16 and is below 1000, so the lock
        // shows; id 142 is not over 142 and id 1500 is not under 1000, so both hide it.
        if ((dirtyFlags & 5) != 0) {
            if (!idOver142) {
                showLock = false;
            }
            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= showLock ? 4096L : 2048L;
            }
            lockVisibility = (showLock) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // With only bit 2 set, this block is skipped, so the song's texts, background and lock
        // keep their last values.
        if ((dirtyFlags & 5) != 0) {
            this.dotView.setNum_dot(dod);
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.container, background);
            this.lockIcon.setVisibility(lockVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.downCountView, downsText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.idView, idText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.aboutView, about);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.singerView, singer);
        }
        if ((dirtyFlags & 7) != 0) {
            this.favoriteIcon.setVisibility(favoriteVisibility);
        }
        if ((dirtyFlags & 4) != 0) {
            this.downCountView.setVisibility(statsVisibility);
            this.idView.setVisibility(statsVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false; a non-Song value makes the cast throw ClassCastException.
        if (1 == variableId) {
            setSong((Song) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
