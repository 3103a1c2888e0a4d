package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import xjp.vbn552d.ui123jz.oy0098t.R;

/**
 * Binds a layout with no variables; the only work is clearing the dirty state.
 */
public class LoginBinding extends TextViewBinding {
    private static final ViewDataBinding.j INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final ConstraintLayout constraintLayout;
    /**
     * Starts with all bits set so the first pending check reports work to do.
     */
    private long dirtyFlags = -1L;

    @Override
    protected void a() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean d() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.e();
    }

    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LoginBinding(android.databinding.e_2 bindingComponent, View root) {
        // 2 slots: the root ConstraintLayout at 0 and tv_login at 1.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    private LoginBinding(android.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1]);
        this.constraintLayout = (ConstraintLayout)bindings[0];
        this.constraintLayout.setTag(null);
        // Tags are cleared before the root is registered, so those views are not mistaken for
        // tagged bindings.
        this.a(root);
        this.markDirty();
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.tv_login, 1);
    }
}
