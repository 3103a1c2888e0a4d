/*
 * Binds a variable-free layout rooted in a ConstraintLayout: mapBindings collects the five
 * id-mapped views into a six-slot array, the private constructor casts them into the base fields,
 * and executeBindings only consumes the dirty flags because nothing is bound.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hogaku.app.resources.R;

public class FeedbackBinding extends FeedbackBaseBinding {

    // Included layouts

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to array slots 1 to 5, which the private constructor reads back by position; for
        // example bt_cancel sits in slot 4 and becomes btnCancel.
        sViewsWithIds.put(R.id.view_bg, 1);
        sViewsWithIds.put(R.id.tv_fk, 2);
        sViewsWithIds.put(R.id.et_feedback, 3);
        sViewsWithIds.put(R.id.bt_cancel, 4);
        sViewsWithIds.put(R.id.bt_ok, 5);
    }

    private final ConstraintLayout mRootView;
    /**
     * All bits are set at start, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1;

    public FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private FeedbackBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0
                , (Button) objs[4]
                , (Button) objs[5]
                , (EditText) objs[3]
                , (TextView) objs[2]
                , (View) objs[1]
        );
        this.mRootView = (ConstraintLayout) objs[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, scheduling the first pass.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id; there are no variables to store.
        return true;
    }
}
