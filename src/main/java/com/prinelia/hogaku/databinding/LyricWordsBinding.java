/*
 * Base binding class for a lyric row that exposes an AutoFlowLayout and the translation TextView
 * and keeps the Lyric for the subclass to bind.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.prinelia.hogaku.list_test.AutoFlowLayout;
import com.prinelia.hogaku.model.Lyric;

public abstract class LyricWordsBinding extends ViewDataBinding {
    @NonNull
    public final AutoFlowLayout flowLayout;
    @NonNull
    public final TextView translationView;
    protected Lyric lyric;

    protected LyricWordsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , AutoFlowLayout flowLayout
        , TextView translationView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.flowLayout = flowLayout;
        this.translationView = translationView;
    }
    /**
     * LyricItemBinding implements this by registering the lyric for change callbacks, marking it
     * dirty and requesting a rebind.
     */
    public abstract void setLyric(@Nullable Lyric lyric);
}
