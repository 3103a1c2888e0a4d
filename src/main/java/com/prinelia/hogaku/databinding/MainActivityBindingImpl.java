/*
 * Binds the main screen layout without any data variables. The public constructor maps the
 * ConstraintLayout root and six views with ids into seven slots, the private constructor casts six
 * of them and passes them to MainActivityBaseBinding, and invalidateAll schedules one rebind.
 * executeBindings only clears the dirty flags, so hasPendingBindings is true from construction
 * until a pass runs, and again after each invalidateAll.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class MainActivityBindingImpl extends MainActivityBaseBinding  {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.line, 3);
        sViewsWithIds.put(R.id.frame_fragments, 4);
        sViewsWithIds.put(R.id.nav_bar, 5);
        // design_bottom_sheet sits in slot 6 and becomes bottomNav; slot 0 is the root.
        sViewsWithIds.put(R.id.design_bottom_sheet, 6);
    }
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    /**
     * Starts at -1 so a pending binding is reported even before the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public MainActivityBindingImpl(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
                , (android.support.design.widget.BottomNavigationView) bindings[6]
                , (android.widget.FrameLayout) bindings[4]
                , (android.view.View) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.support.v7.widget.Toolbar) bindings[1]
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
                // Sets rather than ORs, since 0x1 is the only flag this class uses.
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
