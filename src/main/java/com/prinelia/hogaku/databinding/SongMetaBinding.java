/*
 * Abstract base for a card binding that holds one KanaItem. The subclass passes four text views,
 * and the constructor keeps the romaji, hiragana and katakana views as public fields while the
 * origin view is accepted but not stored.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.fifty.KanaItem;

/**
 * Card binding that shows a KanaItem's romaji, hiragana and katakana.
 */
public abstract class SongMetaBinding extends ViewDataBinding {
    public final TextView romajiView;
    public final TextView hiraganaView;
    public final TextView katakanaView;
    protected KanaItem mKana;

    protected SongMetaBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView romajiView, TextView hiraganaView, TextView tvOrigin, TextView katakanaView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.romajiView = romajiView;
        this.hiraganaView = hiraganaView;
        this.katakanaView = katakanaView;
    }

    public abstract void setKana(KanaItem kana);
}
