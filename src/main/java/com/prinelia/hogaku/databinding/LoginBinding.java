/*
 * Binding for a layout whose root is a ConstraintLayout holding one TextView found by the tv_login
 * id. The constructor maps the layout into a two-slot array, hands the TextView to TextViewBinding
 * and marks itself dirty. No variables or observable fields are bound, so executeBindings only
 * clears the dirty flag and a rebind changes no views.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class LoginBinding extends TextViewBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final ConstraintLayout constraintLayout;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings; invalidateAll then narrows it to 1.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The constructor reads the root layout from slot 0 and the TextView from slot 1, the
        // index given to tv_login in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private LoginBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.constraintLayout = (ConstraintLayout)bindings[0];
        this.constraintLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_login, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
