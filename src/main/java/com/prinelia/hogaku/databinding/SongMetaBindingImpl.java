/*
 * Binds one KanaItem into a card's three text views. setKana registers the item for change events,
 * marks it dirty and requests a rebind, and executeBindings reads the hiragana, katakana and
 * romaji and writes them out. A whole-object change notified by the registered item also marks it
 * dirty, so the card refreshes without another setKana call.
 */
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
 * Dirty bits: 0x1 for the kana, 0x2 for a full rebind, both covered by mask 0x3.
 */
public class SongMetaBindingImpl extends SongMetaBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the origin view is found by id, into slot 4; slot 0 is the card root and slots 1 to
        // 3 hold the bound text views, giving the size of 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_origin, 4);
    }

    private final CardView mboundView0;
    /**
     * Starts at -1 so everything reads dirty until invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;

    public SongMetaBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private SongMetaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map as 3 romaji, 1 hiragana, 4 origin and 2 katakana, in the base constructor's
        // parameter order; the 1 is one observable field, the kana in local slot 0.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[2]);
        mboundView0 = (CardView) bindings[0];
        mboundView0.setTag(null);
        romajiView.setTag(null);
        hiraganaView.setTag(null);
        katakanaView.setTag(null);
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
        // Makes the first pass write all three texts even before a kana is set.
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onKanaChanged((KanaItem) object, fieldId);
        }
        return false;
    }

    private boolean onKanaChanged(KanaItem Kana, int fieldId) {
        // Only field id 0 counts; a notification for a single kana property returns false and
        // leaves the texts as they are.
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
    public void setKana(KanaItem kana) {
        // Moves observation from any earlier kana to this one in local slot 0 before storing it.
        updateRegistration(0, kana);
        this.mKana = kana;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 13 is the kana variable's id, the same one setVariable checks.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String kanaRomaji = null;
        String kanaHiragana = null;
        String kanaKatakana = null;
        KanaItem kana = null;
        synchronized (this) {
            // Reading and clearing the flags under the lock means a change flagged mid-pass sets
            // fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kana = this.mKana;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null kana leaves all three texts null, which clears them when they are bound.
            if (kana != null) {
                // read kana.hiragana
                kanaHiragana = kana.getHiragana();
                // read kana.katakana
                kanaKatakana = kana.getKatakana();
                // read kana.romaji
                kanaRomaji = kana.getRomaji();
            }
        }
        // The texts are written only when bit 0x1 or 0x2 is set, so an empty flag set leaves the
        // views untouched.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.romajiView, kanaRomaji);
            TextViewBindingAdapter.setText(this.hiraganaView, kanaHiragana);
            TextViewBindingAdapter.setText(this.katakanaView, kanaKatakana);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is neither a KanaItem nor null fails the cast.
        if (13 == variableId) {
            setKana((KanaItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
