/*
 * Abstract binding base that exposes the pronunciation, romaji and written-form text views as
 * public fields and holds the Word model that WordItemBinding's setWord stores and binds.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.model.Word;

public abstract class WordItemBaseBinding extends ViewDataBinding {
    // views
    public final TextView tvPronounce;
    public final TextView tvRomaji;
    public final TextView tvWritten;
    // variables
    protected Word word;

    protected WordItemBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , TextView tvPronounce
            , TextView tvRomaji
            , TextView tvWritten
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPronounce = tvPronounce;
        this.tvRomaji = tvRomaji;
        this.tvWritten = tvWritten;
    }

    /**
     * In WordItemBinding this stores the word and schedules a rebind.
     */
    public abstract void setWord(Word word);
}
