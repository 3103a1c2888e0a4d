/*
 * Binds one SongItem to a checkable row: the item's state drives the check box, and its name and
 * singer fill two text views. setItem and the change callbacks record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose inputs changed. Bit 1 marks a new item or an all-properties change, bit 2 a
 * change to property 12, and bit 4 a full invalidation.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prinelia.hogaku.main.SongItem;

public class CheckableItemBinding extends CheckableItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final android.support.constraint.ConstraintLayout container;
    private final android.widget.TextView singerView;
    /**
     * Starts with every bit set; the private constructor's invalidateAll then replaces it with 4,
     * so the first executeBindings refreshes every view.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = null;
    }

    public CheckableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setItem(SongItem item) {
        // Local field 0 subscribes this binding to the item's change notifications, which arrive
        // in onFieldChange with localFieldId 0.
        updateRegistration(0, item);
        super.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 16 is the same id setVariable dispatches on.
        notifyPropertyChanged(16);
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 is inside both masks in executeBindings (7 and 5), so
            // it alone makes every view refresh.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private CheckableItemBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.CheckBox) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        this.checkBox.setTag(null);
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.singerView = (android.widget.TextView) bindings[3];
        this.singerView.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((SongItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(SongItem item, int fieldId) {
        // fieldId 0 is the all-properties id, so the whole row is refreshed; the return value
        // tells the base class whether to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so that changes arriving while views are
        // written set fresh bits and cause another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemChecked = false;
        String name = null;
        String singer = null;
        int checkBoxVisibility = 0;

        SongItem item = super.item;
        if ((dirtyFlags & 7) != 0) {
            if ((dirtyFlags & 5) != 0) {
                if (item != null) {
                    // read item.name
                    name = item.getName();
                    // read item.singer
                    singer = item.getSinger();
                }
            }

            int itemState = 0;
            if (item != null) {
                // read item.state
                itemState = item.getState();
            }
            // read item.state == 1
            itemChecked = (itemState) == (1);
            // read item.state > -1
            boolean stateVisible = (itemState) > (-1);
            if((dirtyFlags & 7) != 0) {
                if(stateVisible) {
                        dirtyFlags |= 16L;
                }
                else {
                        dirtyFlags |= 8L;
                }
            }
            // read item.state > -1 ? View.VISIBLE : View.GONE
            checkBoxVisibility = (stateVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        if ((dirtyFlags & 7) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemChecked);
        }
        // Texts are written only for bit 1 or 4; with only bit 2 set, name and singer stay null
        // locally and are not applied.
        if ((dirtyFlags & 5) != 0) {
            this.singerView.setText(singer);
            this.nameView.setText(name);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is not a SongItem makes the cast throw
        // ClassCastException.
        if (16 == variableId) {
            setItem((SongItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
