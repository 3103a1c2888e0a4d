/*
 * Drives a song list screen from one ObservableInt state. setState registers the state for change
 * events, and both a new state and each change to the current one request a rebind.
 * executeBindings reads the int and derives three flags. A value of 2 ticks the check box, and -1
 * shows the image in slot 4. Any value above 0 is edit mode, which shows the check box and the fab
 * and hides the action button. Dirty bit 0x1 is the state and 0x2 is a full rebind; bits 0x4 to
 * 0x80 are set only inside executeBindings.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import xjp.music.app.main.R;

public class SongListBindingImpl extends SongListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without expressions are found by id into slots 5 to 9; with the root and the four
        // bound views in slots 0 to 4, this gives the size of 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.view_line, 7);
        sViewsWithIds.put(R.id.rcv_song_down, 8);
        sViewsWithIds.put(R.id.container, 9);
    }

    private final ConstraintLayout mboundView0;
    private final ImageView mboundView4;
    /**
     * Starts at -1 so every bit reads dirty until invalidateAll in the constructor narrows it to
     * 0x2.
     */
    private long mDirtyFlags = -1;

    public SongListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SongListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 1 action button, 2 check box, 9 container, 3 fab, 8 list, 5 toolbar, 6
        // title, 7 line; the 1 is one observable field, the state in local slot 0.
        super(bindingComponent, root, 1, (Button) bindings[1], (CheckBox) bindings[2], (FrameLayout) bindings[9], (FloatingActionButton) bindings[3], (RecyclerView) bindings[8], (Toolbar) bindings[5], (TextView) bindings[6], (View) bindings[7]);
        actionButton.setTag(null);
        checkBox.setTag(null);
        fab.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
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
        synchronized (this) {
            // 0x2 falls inside the 0x3 mask, so every visibility is set on the first pass even
            // before a state exists.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStateChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onStateChanged(ObservableInt State, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the whole-value change that ObservableInt.set reports, so each set on
            // the state marks it dirty.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setState(ObservableInt state) {
        // Switches observation to the new state in local slot 0, so later set calls on it trigger
        // rebinds.
        updateRegistration(0, state);
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 7 is the state variable's id, matched again in setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean stateIsCheck = false;
        boolean stateIsEmpty = false;
        boolean stateIsEdit = false;
        int stateIsEmptyViewVISIBLEViewGONE = 0;
        int stateIsEditViewGONEViewVISIBLE = 0;
        int stateIsEditViewVISIBLEViewGONE = 0;
        ObservableInt state = null;
        int stateGetInt0 = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        state = this.mState;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null state leaves the value at 0, which is neither empty, edit nor checked: the
            // action button shows, and the check box, fab and empty image are hidden.
            if (state != null) {
                // read state.get()
                stateGetInt0 = state.get();
            }


            // read (state.get()) == (2)
            stateIsCheck = (stateGetInt0) == (2);
            // read (state.get()) == (-1)
            stateIsEmpty = (stateGetInt0) == (-1);
            // read (state.get()) > (0)
            stateIsEdit = (stateGetInt0) > (0);
            if ((dirtyFlags & 0x3L) != 0) {
                // Records which side of the empty test was taken: 0x8 for empty, 0x4 otherwise.
                if (stateIsEmpty) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Edit sets 0x20 and 0x80, and non-edit sets 0x10 and 0x40, one bit for each of
                // the two edit-dependent visibilities.
                if (stateIsEdit) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            // read stateIsEmpty ? View.VISIBLE : View.GONE
            stateIsEmptyViewVISIBLEViewGONE = stateIsEmpty ? View.VISIBLE : View.GONE;
            // read stateIsEdit ? View.GONE : View.VISIBLE
            stateIsEditViewGONEViewVISIBLE = stateIsEdit ? View.GONE : View.VISIBLE;
            // read stateIsEdit ? View.VISIBLE : View.GONE
            stateIsEditViewVISIBLEViewGONE = stateIsEdit ? View.VISIBLE : View.GONE;
        }
        // Example: state 2 gives checked true, empty false and edit true, so the box shows ticked,
        // the fab shows, the action button hides and the empty image hides; state -1 hides the box
        // and fab and shows both the action button and the empty image.
        if ((dirtyFlags & 0x3L) != 0) {

            this.actionButton.setVisibility(stateIsEditViewGONEViewVISIBLE);
            this.checkBox.setVisibility(stateIsEditViewVISIBLEViewGONE);
            // Runs on every pass with the computed flag, so any value other than 2 unticks the
            // box.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, stateIsCheck);
            this.fab.setVisibility(stateIsEditViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(stateIsEmptyViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted; a value that is neither an ObservableInt nor null fails the cast.
        if (7 == variableId) {
            setState((ObservableInt) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
