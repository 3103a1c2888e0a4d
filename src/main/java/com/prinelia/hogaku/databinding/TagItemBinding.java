/*
 * Binds a Tag's cname into a text view: setTagItem stores the model and marks bit 0x1,
 * invalidateAll marks 0x2, and executeBindings copies getCname() into tvCname whenever either bit
 * is set.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinelia.hogaku.model.Tag;

import com.hogaku.app.resources.R;

public class TagItemBinding extends TagBaseBinding {
    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image view is id-mapped, at slot 2; slot 1 is the bound text view and slot 0
        // the root.
        sViewsWithIds.put(R.id.iv_tag, 2);
    }

    private final ConstraintLayout mRootView;
    private final TextView tvCname;
    /**
     * -1 marks everything pending until the first pass.
     */
    private long mDirtyFlags = -1;

    public TagItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setTagItem(Tag tagItem) {
        this.tag = tagItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(11);
        super.requestRebind();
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TagItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Slot 2 goes to the base class; the root and the text view stay private here.
        super(bindingComponent, root, 0, (ImageView) objs[2]);
        this.mRootView = (ConstraintLayout) objs[0];
        this.mRootView.setTag(null);
        this.tvCname = (TextView) objs[1];
        this.tvCname.setTag(null);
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
        // A null tag leaves tagItemCname null, so the text view is cleared rather than left with
        // the old name.
        com.prinelia.hogaku.model.Tag tagItem = this.tag;
        java.lang.String tagItemCname = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (tagItem != null) {
                // read tagItem.cname
                tagItemCname = tagItem.getCname();
            }
        }
        // Mask 0x3 means either a new item (0x1) or a full invalidation (0x2) rewrites the text;
        // for example, the constructor's invalidateAll gives 0x2, so the first pass shows the
        // current tag's name.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCname, tagItemCname);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 11 is accepted; the cast throws ClassCastException if the value is a non-null
        // object that is not a Tag.
        if (11 == variableId) {
            setTagItem((Tag) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
