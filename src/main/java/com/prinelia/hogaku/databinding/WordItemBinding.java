/*
 * Shows a Word in three text views: setWord stores the model and marks bit 0x1, invalidateAll
 * marks 0x2, and executeBindings copies the pronounce, romaji and written strings into their views
 * when either bit is set.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinelia.hogaku.model.Word;

public class WordItemBinding extends WordItemBaseBinding {

    // Included layouts

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // No view is id-mapped; all four slots come from the layout's bound views, with the root
        // in slot 0 and the three text views in slots 1 to 3.
        sViewsWithIds = null;
    }

    private final LinearLayout mRootView;
    /**
     * -1 keeps the binding pending until its first pass.
     */
    private long mDirtyFlags = -1;

    public WordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setWord(Word Word) {
        this.word = Word;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the same id that setVariable routes here.
        notifyPropertyChanged(14);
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

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private WordItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0
                , (TextView) objs[1]
                , (TextView) objs[2]
                , (TextView) objs[3]
        );
        this.mRootView = (LinearLayout) objs[0];
        this.mRootView.setTag(null);
        // The three text views are bound, so their tags are reset along with the root's.
        this.tvPronounce.setTag(null);
        this.tvRomaji.setTag(null);
        this.tvWritten.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null word leaves all three strings null, so every text view is cleared together.
        com.prinelia.hogaku.model.Word Word = this.word;
        java.lang.String WordRomaji = null;
        java.lang.String WordWritten = null;
        java.lang.String WordPronounce = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (Word != null) {
                // read Word.romaji
                WordRomaji = Word.getRomaji();
                // read Word.written
                WordWritten = Word.getWritten();
                // read Word.pronounce
                WordPronounce = Word.getPronounce();
            }
        }
        // Mask 0x3: for example, the constructor's invalidateAll sets 0x2, so the first pass
        // writes whatever word is set, or clears all three views if none is.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPronounce, WordPronounce);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvRomaji, WordRomaji);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvWritten, WordWritten);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted; the cast throws if the value is a non-null object of another
        // type.
        if (14 == variableId) {
            setWord((Word) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
