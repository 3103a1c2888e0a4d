/*
 * Binds two observables to the search screen's visibility: stateValue picks between the song list
 * and the empty view, and enabledFlag shows or hides the history group. Each setter registers its
 * observable under its own local field id, so later set() calls reach onFieldChange and mark a
 * dirty bit without calling the setter again. executeBindings then recomputes only the
 * visibilities whose bits are set: bit 1 for stateValue, bit 2 for enabledFlag, and bit 4 for a
 * full invalidation, which both masks include.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SearchBinding extends SearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private final android.support.constraint.ConstraintLayout container;
    private final android.support.constraint.Group historyGroup;
    private final android.widget.ImageView emptyView;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 4 before the
     * first bind.
     */
    private long mDirtyFlags = -1L;

    static {
        // Views with no bound expression are looked up by id into slots 4 to 7; slots 0 to 3 hold
        // the bound views, eight in total as passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.tv_ss, 5);
        sViewsWithIds.put(R.id.bt_delete, 6);
        sViewsWithIds.put(R.id.af_search, 7);
    }

    public SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setStateValue(ObservableInt stateValue) {
        // Local field 0 routes stateValue.set() notifications to onChangeStateValue.
        updateRegistration(0, stateValue);
        super.stateValue = stateValue;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Property id 12 matches the id setVariable maps to this setter.
        notifyPropertyChanged(12);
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
            // Assigned, not ORed: bit 4 falls in both masks 5 and 6, so every visibility is
            // recomputed.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    private SearchBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields, stateValue as 0 and enabledFlag as 1, matching the registrations in
        // the setters.
        super(bindingComponent, root, 2
                , (com.prinelia.hogaku.list_test.AutoFlowLayout) bindings[7]
                , (android.widget.Button) bindings[6]
                , (android.support.v7.widget.RecyclerView) bindings[2]
                , (android.support.v7.widget.Toolbar) bindings[4]
                , (android.widget.TextView) bindings[5]
        );
        this.container = (android.support.constraint.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.historyGroup = (android.support.constraint.Group) bindings[1];
        this.historyGroup.setTag(null);
        this.emptyView = (android.widget.ImageView) bindings[3];
        this.emptyView.setTag(null);
        this.songList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setEnabledFlag(ObservableBoolean enabledFlag) {
        // Local field 1 routes enabledFlag.set() notifications to onChangeEnabledFlag; property id
        // 8 below matches setVariable.
        updateRegistration(1, enabledFlag);
        super.enabledFlag = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeStateValue((android.databinding.ObservableInt) object, fieldId);
            case 1:
                return onChangeEnabledFlag((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateValue(android.databinding.ObservableInt stateValue, int fieldId) {
        // Observable primitives notify with fieldId 0 when their value changes, so that is the
        // only id acted on.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    private boolean onChangeEnabledFlag(android.databinding.ObservableBoolean enabledFlag, int fieldId) {
        if (fieldId == 0) {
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
        // Copy and clear under the lock so a change during binding sets new bits and schedules
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int stateValueGet = 0;
        android.databinding.ObservableInt stateValue = super.stateValue;
        boolean enabledFlagGet = false;
        android.databinding.ObservableBoolean enabledFlag = super.enabledFlag;
        boolean stateValueIsOne = false;
        boolean stateValueIsTwo = false;
        int songListVisibility = 0;
        int historyGroupVisibility = 0;
        int emptyViewVisibility = 0;

        // State 1 shows the song list, state 2 shows the empty view, and any other value,
        // including a null observable read as 0, hides both.
        if ((dirtyFlags & 5) != 0) {
            if (stateValue != null) {
                // read stateValue.get()
                stateValueGet = stateValue.get();
            }

            // read stateValue.get() == 1
            stateValueIsOne = (stateValueGet) == (1);
            // read stateValue.get() == 2
            stateValueIsTwo = (stateValueGet) == (2);
        if((dirtyFlags & 5) != 0) {
            if(stateValueIsOne) {
                    dirtyFlags |= 16L;
            }
            else {
                    dirtyFlags |= 8L;
            }
        }
        if((dirtyFlags & 5) != 0) {
            if(stateValueIsTwo) {
                    dirtyFlags |= 64L;
            }
            else {
                    dirtyFlags |= 32L;
            }
        }
        // read stateValue.get() == 1 ? View.VISIBLE : View.GONE
        songListVisibility = (stateValueIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        // read stateValue.get() == 2 ? View.VISIBLE : View.GONE
        emptyViewVisibility = (stateValueIsTwo) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }

        // A null enabledFlag is read as false, which hides the history group.
        if ((dirtyFlags & 6) != 0) {
            if (enabledFlag != null) {
                // read enabledFlag.get()
                enabledFlagGet = enabledFlag.get();
            }
        if((dirtyFlags & 6) != 0) {
            if(enabledFlagGet) {
                    dirtyFlags |= 256L;
            }
            else {
                    dirtyFlags |= 128L;
            }
        }
        // read enabledFlag.get() ? View.VISIBLE : View.GONE
        historyGroupVisibility = (enabledFlagGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
        }
        // Each block applies only its own inputs: a change to enabledFlag alone (bit 2) leaves the
        // list and empty view as they were, and a stateValue change alone (bit 1) leaves the
        // history group.
        if ((dirtyFlags & 6) != 0) {
            this.historyGroup.setVisibility(historyGroupVisibility);
        }
        if ((dirtyFlags & 5) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
            this.songList.setVisibility(songListVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 12 and 8 go to the matching setters; other ids return false, and a value of the
        // wrong observable type makes the cast throw ClassCastException.
        if (12 == variableId) {
            setStateValue((ObservableInt) variable);
        } else if (8 == variableId) {
            setEnabledFlag((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
