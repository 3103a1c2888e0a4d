/*
 * Binds a Lyric's translation into a TextView inside a LinearLayout row that also holds a
 * NestedRecyclerView. The public constructor maps three slots, and the private one passes the list
 * and the TextView to LyricTitleBaseBinding and clears the TextView's tag before invalidateAll
 * schedules the first pass. executeBindings snapshots and clears the dirty bits, then sets the
 * translation text when the lyric changed as a whole or everything was invalidated.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class WordListBinding extends LyricTitleBaseBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 2 is the NestedRecyclerView; slot 1, the translation TextView, comes from its
        // binding tag, and slot 0 is the root.
        sViewsWithIds.put(R.id.rcv_word, 2);
    }
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bits: 0x1 lyric changed as a whole, 0x2 invalidateAll; the starting value of -1 reports a
     * pending binding before the first pass.
     */
    private long mDirtyFlags = -1L;

    public WordListBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private WordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field slot, for the lyric at local id 0.
        super(bindingComponent, root, 1
                , (com.prinelia.hogaku.adapter.NestedRecyclerView) bindings[2]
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
            // Only field id 0, a whole-object change, marks the text dirty; other property ids
            // return false and request no pass.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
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

        java.lang.String currentLyricTranslation = null;

        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {
                // A null lyric sets the text to null.
                if((currentLyric) != (null)) {
                        currentLyricTranslation = currentLyric.getTranslation();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.translationView, currentLyricTranslation);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
