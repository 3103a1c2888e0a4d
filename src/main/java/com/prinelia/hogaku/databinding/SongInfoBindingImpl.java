package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

import com.cydanex.lib.R;

/**
 * Dirty bits: 0x1 kana, 0x2 shaded, 0x4 the kana's field 4, 0x8 full rebind. Bits 0x10 to 0x80
 * are set only inside executeBindings to record which branch was taken.
 */
public class SongInfoBindingImpl extends SongInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mboundView0;
    private final TextView mboundView3;
    private long mDirtyFlags = -1;

    public SongInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 slots: the root at 0, hiragana 1, katakana 2 and the romaji view 3. No ids are mapped,
        // so sViewsWithIds is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SongInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView3 = (TextView) bindings[3];
        mboundView3.setTag(null);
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
        synchronized (this) {
            // 0x8 is in both masks 0xf and 0x9, so the first pass sets both the background and the
            // texts.
            mDirtyFlags = 0x8L;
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
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 4: {
                synchronized (this) {
                    // A change to field 4 alone sets 0x4, which redraws the background but not the
                    // texts, because 0x4 is outside mask 0x9.
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setKana(KanaItem kana) {
        updateRegistration(0, kana);
        this.mKana = kana;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setShaded(boolean shaded) {
        // shaded is a plain boolean with no registration, so only this setter can trigger its
        // rebind.
        this.mShaded = shaded;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean shaded = false;
        String kanaKatakana = null;
        int shadeColor = 0;
        String kanaHiragana = null;
        String kanaRomaji = null;
        int backgroundColor = 0;
        KanaItem kana = null;
        boolean kanaSelected = false;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        shaded = this.mShaded;
        kana = this.mKana;

        if ((dirtyFlags & 0xfL) != 0) {

            if (kana != null) {
                // read kana.selected
                kanaSelected = kana.isSelected();
            }
            if ((dirtyFlags & 0xfL) != 0) {
                if (kanaSelected) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            if (kana != null) {
                // read kana.hiragana
                kanaHiragana = kana.getHiragana();
                // read kana.katakana
                kanaKatakana = kana.getKatakana();
                // read kana.romaji
                kanaRomaji = kana.getRomaji();
            }
        }
        // 0x10 is set only when the kana is not selected, so the shade color is looked up
        // only when it will be used.
        if ((dirtyFlags & 0x10L) != 0) {

            if ((dirtyFlags & 0x10L) != 0) {
                if (shaded) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            // read shaded ? @color/material_grey_300 : @color/transparent
            shadeColor = shaded ? ViewDataBinding.getColorFromResource(mboundView0, R.color.material_grey_300) : ViewDataBinding.getColorFromResource(mboundView0, xjp.music.app.main.R.color.transparent);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // a selected kana shows yellow instead of the shade
            backgroundColor = kanaSelected ? ViewDataBinding.getColorFromResource(mboundView0, xjp.music.app.main.R.color.yellow) : shadeColor;
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Mask 0xf means a kana change, a shade change or a field-4 change all replace the
            // background drawable.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(backgroundColor));
        }
        // Mask 0x9 leaves a shade-only or field-4-only change from touching the texts.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView3, kanaRomaji);
            TextViewBindingAdapter.setText(this.hiraganaView, kanaHiragana);
            TextViewBindingAdapter.setText(this.katakanaView, kanaKatakana);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setKana((KanaItem) variable);
        } else if (3 == variableId) {
            setShaded((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
