/*
 * Binds one Lyric to a LinearLayout row, next to an AutoFlowLayout that is only exposed: the row
 * background follows the lyric's state and a TextView shows its translation. setLyric registers
 * the lyric for change callbacks, marks it dirty and requests a rebind, and onFieldChange turns
 * later property changes into more dirty bits. executeBindings snapshots and clears the bits under
 * the lock, then updates only the views those bits touch. Low bits record why a rebind is needed;
 * higher bits record which drawable branch was chosen during that pass.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class LyricItemBinding extends LyricWordsBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the flow layout is found by id here; slot 1, the translation TextView, is filled by
        // mapBindings from the view's binding tag, which the constructor then clears.
        sViewsWithIds.put(R.id.af_words, 2);
    }
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1 lyric replaced or wholly changed, 0x2 lyric property 12 changed, 0x4
     * invalidateAll; 0x8 to 0x40 are set only inside executeBindings to mark the chosen branches.
     */
    private long mDirtyFlags = -1L;

    public LyricItemBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private LyricItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the lyric at local id 0, matching updateRegistration(0, ...) in
        // setLyric.
        super(bindingComponent, root, 1
                , (com.prinelia.hogaku.list_test.AutoFlowLayout) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        this.translationView.setTag(null);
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
    public void setLyric(@android.support.annotation.Nullable com.prinelia.hogaku.model.Lyric lyric) {
        // Moves observation from any previous lyric to this one, so its later property changes
        // reach onFieldChange with local id 0.
        updateRegistration(0, lyric);
        this.lyric = lyric;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 9 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLyric((com.prinelia.hogaku.model.Lyric) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLyric(com.prinelia.hogaku.model.Lyric Lyric, int fieldId) {
        switch (fieldId) {
            // Field id 0 is a change to the whole object and is handled like a replacement, so the
            // translation is re-read too.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentLyric
        com.prinelia.hogaku.model.Lyric currentLyric = this.lyric;

        int lyricState = 0;
        boolean isDefaultState = false;
        boolean isActiveState = false;
        Drawable stateBackground = null;
        Drawable background = null;
        java.lang.String currentLyricTranslation = null;

        // A null lyric leaves state 0 and the translation null, so the row gets the default
        // background and empty text.
        if ((dirtyFlags & 0x7L) != 0) {
            // The translation is re-read only for 0x1 or 0x4; a property 12 change alone (0x2)
            // refreshes the background but leaves the text as it is.
            if ((dirtyFlags & 0x5L) != 0) {
                if ((currentLyric) != (null)) {
                    // read currentLyric.getTranslation()
                    currentLyricTranslation = currentLyric.getTranslation();
                }
            }

            if ((currentLyric) != (null)) {
                // read currentLyric.getState()
                lyricState = currentLyric.getState();
            }

            // read currentLyric.getState() == 0
            isDefaultState = (lyricState) == (0);
            if ((dirtyFlags & 0x7L) != 0) {
                if (isDefaultState) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // Reached only when the state was not 0. Example: state 2 gives isActiveState false, sets
        // 0x8 and picks rect_lyric_bg_playing; state 1 picks rect_lyric_bg_active.
        if ((dirtyFlags & 0x20L) != 0) {

                // read currentLyric.getState() == 1
                isActiveState = (lyricState) == (1);
            if ((dirtyFlags & 0x20L) != 0) {
                if (isActiveState) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            stateBackground = ViewDataBinding.getDrawableFromResource(mboundView0, isActiveState ? R.drawable.rect_lyric_bg_active : R.drawable.rect_lyric_bg_playing);
        }

        if ((dirtyFlags & 0x7L) != 0) {
                // State 0 uses rect_lyric_bg; any other state uses the drawable picked above.
                background = ((isDefaultState) ? (ViewDataBinding.getDrawableFromResource(mboundView0, R.drawable.rect_lyric_bg)) : (stateBackground));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.translationView, currentLyricTranslation);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (9 == variableId) {
            setLyric((com.prinelia.hogaku.model.Lyric) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
