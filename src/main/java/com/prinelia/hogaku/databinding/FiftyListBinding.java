/*
 * Binds a ConstraintLayout root holding two RecyclerViews to DualRecyclerBinding without binding
 * any data. The public constructor maps the root's view tree into three slots, and the private one
 * casts them and hands the two lists up to the base class. It then calls invalidateAll to schedule
 * one rebind, whose executeBindings only clears the dirty flags.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class FiftyListBinding extends DualRecyclerBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers index the array returned by mapBindings; slot 0 is the root, so
        // rv_fifty_big lands in slot 1 and rv_fifty in slot 2.
        sViewsWithIds.put(R.id.rv_fifty_big, 1);
        sViewsWithIds.put(R.id.rv_fifty, 2);
    }
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Starts at -1 so hasPendingBindings reports true even before invalidateAll sets the single
     * 0x1 bit.
     */
    private long mDirtyFlags = -1L;

    public FiftyListBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private FiftyListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; slot 2 (rv_fifty) becomes firstRecycler and slot 1 (rv_fifty_big)
        // becomes secondRecycler.
        super(bindingComponent, root, 0
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.support.v7.widget.RecyclerView) bindings[1]
        );
        mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout, only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
