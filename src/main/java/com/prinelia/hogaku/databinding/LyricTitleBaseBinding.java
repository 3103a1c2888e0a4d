/*
 * Base binding class for a lyric title row that exposes the translation TextView and holds the
 * Lyric a subclass binds from.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.adapter.NestedRecyclerView;
import com.prinelia.hogaku.model.Lyric;

public abstract class LyricTitleBaseBinding extends ViewDataBinding {
    @NonNull
    public final TextView translationView;
    /**
     * WordListBinding reads this in executeBindings to fill translationView; a null lyric gives
     * null text.
     */
    protected Lyric lyric;

    protected LyricTitleBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , NestedRecyclerView wordList
        , TextView translationView
    ) {
        // wordList is accepted for slot order only and is not stored.
        super(bindingComponent, root, localFieldCount);
        this.translationView = translationView;
    }

}
