/*
 * Binds a layout that has no variables or observables: the public constructor maps the view tree
 * into an array, the private one casts the slots into views and registers itself on the root, and
 * executeBindings only clears the dirty flags.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hogaku.app.resources.R;

public class AboutBinding extends AboutBaseBinding {

    // Included layouts

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        // Slots 1 to 3 of the array returned by mapBindings hold these views; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.tv_version, 2);
        sViewsWithIds.put(R.id.tv_hello, 3);
    }

    private final LinearLayout mRootView;
    /**
     * Starts with every bit set so hasPendingBindings stays true until the first executeBindings
     * pass clears it.
     */
    private long mDirtyFlags = -1;

    public AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 4 sizes the array: the root plus the three mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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

    private AboutBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        super(bindingComponent, root, 0
                , (ImageView) objs[1]
                , (TextView) objs[3]
                , (TextView) objs[2]
        );
        this.mRootView = (LinearLayout) objs[0];
        this.mRootView.setTag(null);
        setRootTag(root);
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
        // Returns true for every id without storing anything.
        return true;
    }
}
