/*
 * Base data binding class for a layout holding two RecyclerViews; it exposes them as public final
 * fields that a subclass fills from its mapped views through the constructor.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class DualRecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView firstRecycler;
    @NonNull
    public final RecyclerView secondRecycler;

    /**
     * Subclasses pass the two views in this order; FiftyListBinding passes its slot 2 view first.
     */
    protected DualRecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView firstRecycler
        , RecyclerView secondRecycler
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }
}
