package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

/**
 * Grid cell binding driven by a KanaItem plus a shaded flag that sets the background.
 */
public abstract class SongInfoBinding extends ViewDataBinding {
    public final TextView hiraganaView;
    public final TextView katakanaView;
    protected KanaItem mKana;
    protected boolean mShaded;

    /**
     * Only the hiragana and katakana views are exposed; the romaji view stays private in the subclass.
     */
    protected SongInfoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView hiraganaView, TextView katakanaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hiraganaView = hiraganaView;
        this.katakanaView = katakanaView;
    }

    public abstract void setKana(KanaItem kana);

    public abstract void setShaded(boolean shaded);
}
