/*
 * Drives an amount picker with six fixed amount buttons, a mode toggle, a submit button and two
 * groups whose visibility swaps. The setters store the observable isOther and the listener, mark
 * dirty bits and request a rebind. executeBindings then reads isOther to set the toggle text and
 * show one group, and attaches the click callbacks on a full invalidation. Clicks come back
 * through onItemClick, which reads the current listener and calls it with the action for that
 * source id.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prinelia.hogaku.listener.ClickListener;
import com.prinelia.hogaku.view.RewardDialog.RewardActions;

import com.hogaku.app.resources.R;

public class PayBinding extends PayBaseBinding implements ClickListener.ClickHandler {

    // Included layouts

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;


    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without bindings are mapped by id, at slots 11 to 13; slots 0 to 10
        // hold the root, the two groups and the eight buttons, which the private constructor casts
        // by position.
        sViewsWithIds.put(R.id.tv_reward, 11);
        sViewsWithIds.put(R.id.et_money, 12);
        sViewsWithIds.put(R.id.tv_rmb, 13);
    }

    private final ConstraintLayout mRootView;
    private final Group groupFixed;
    private final Group groupOther;
    /**
     * Bits: 0x1 means isOther changed, 0x2 means the listener changed, 0x4 means a full
     * invalidation; -1 marks everything pending before the first pass.
     */
    private long mDirtyFlags = -1;

    public PayBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 slots: the root, two groups, eight buttons and three id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    @Override
    public void setListener(RewardActions Listener) {
        // No view is rebound for the listener alone: executeBindings never tests 0x2, and
        // onItemClick reads mListener at click time, so a new listener takes effect on the next
        // click.
        this.mListener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the id that setVariable also routes to this setter.
        notifyPropertyChanged(2);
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
            // Replaces the flags rather than ORing them; 0x4 falls inside the 0x5 mask, so a full
            // pass both refreshes the isOther views and attaches the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private PayBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        // Slot 3 is the submit button, passed last of the buttons; slots 4 to 9 are amounts 0 to 5
        // and 10 is the toggle.
        super(bindingComponent, root, 1
                , (Button) objs[4]
                , (Button) objs[5]
                , (Button) objs[6]
                , (Button) objs[7]
                , (Button) objs[8]
                , (Button) objs[9]
                , (Button) objs[10]
                , (Button) objs[3]
                , (EditText) objs[12]
                , (TextView) objs[11]
                , (TextView) objs[13]
        );
        // Each view this binding updates has its tag reset to null, as the root and the groups are
        // below.
        this.btnNum0.setTag(null);
        this.btnNum1.setTag(null);
        this.btnNum2.setTag(null);
        this.btnNum3.setTag(null);
        this.btnNum4.setTag(null);
        this.btnNum5.setTag(null);
        this.btnToggle.setTag(null);
        this.btnSubmit.setTag(null);
        this.mRootView = (ConstraintLayout) objs[0];
        this.mRootView.setTag(null);
        this.groupFixed = (Group) objs[1];
        this.groupFixed.setTag(null);
        this.groupOther = (Group) objs[2];
        this.groupOther.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new ClickListener(this, 7);
        mCallback5 = new ClickListener(this, 5);
        mCallback3 = new ClickListener(this, 3);
        mCallback8 = new ClickListener(this, 8);
        mCallback6 = new ClickListener(this, 6);
        mCallback4 = new ClickListener(this, 4);
        mCallback2 = new ClickListener(this, 2);
        mCallback1 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setIsOther(ObservableBoolean isOther) {
        // Registers the observable in local field slot 0, the one slot the constructor reserved,
        // so its later changes reach onFieldChange with localFieldId 0; passing null drops the
        // previous registration.
        updateRegistration(0, isOther);
        this.mIsOther = isOther;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so every other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeIsOther((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeIsOther(ObservableBoolean IsOther, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports
        // set(); bit 0x1 then drives a refresh of the toggle text and groups, and returning true
        // tells the base to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during the pass marks
        // a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String isOtherBtnToggleAndroidStringRewardFixedAnmount = null;
        android.databinding.ObservableBoolean isOther = mIsOther;
        int isOtherViewVISIBLEViewGONE = 0;
        int isOtherViewGONEViewVISIBLE = 0;
        boolean isOtherGetValue = false;

        // Mask 0x5 covers an isOther change (0x1) or a full invalidation (0x4); a listener-only
        // change (0x2) skips this block.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null observable counts as false, which hides the fixed group and shows the custom
            // one.
            if (isOther != null) {
                // read isOther.get()
                isOtherGetValue = isOther.get();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isOtherGetValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }


            // true picks the first literal and false the second; for example, after invalidateAll
            // with isOther unset, the toggle gets the second literal.
            isOtherBtnToggleAndroidStringRewardFixedAnmount = ((isOtherGetValue) ? ("其他金额") : ("固定金额"));
            // read isOther.get() ? View.VISIBLE : View.GONE
            isOtherViewVISIBLEViewGONE = ((isOtherGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // read isOther.get() ? View.GONE : View.VISIBLE
        isOtherViewGONEViewVISIBLE = ((isOtherGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // Listeners are attached only on a full pass, which the constructor's invalidateAll
        // guarantees; mCallback1 goes to the submit button, and 2 to 8 follow the amount buttons
        // and then the toggle in order.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnNum0.setOnClickListener(mCallback2);
            this.btnNum1.setOnClickListener(mCallback3);
            this.btnNum2.setOnClickListener(mCallback4);
            this.btnNum3.setOnClickListener(mCallback5);
            this.btnNum4.setOnClickListener(mCallback6);
            this.btnNum5.setOnClickListener(mCallback7);
            this.btnToggle.setOnClickListener(mCallback8);
            this.btnSubmit.setOnClickListener(mCallback1);
        }
        // Worked case: isOther true gives groupFixed VISIBLE and groupOther GONE; false or null
        // gives the reverse, matching the two ternaries above.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.btnToggle, isOtherBtnToggleAndroidStringRewardFixedAnmount);
            this.groupFixed.setVisibility(isOtherViewVISIBLEViewGONE);
            this.groupOther.setVisibility(isOtherViewGONEViewVISIBLE);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // listener
        RewardActions listener = mListener;

        // Source 1 submits a custom amount; sources 2 to 7 pick fixed
        // amounts 0 to 5; 8 toggles the tip. A null listener ignores the click.
        switch (sourceId) {
            case 1: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.submitCustomAmount();
                }
                break;
            }
            case 2: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // The argument is the amount button's index, which is the source id minus 2.
                    listener.selectFixedAmount(0);
                }
                break;
            }
            case 3: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.selectFixedAmount(1);
                }
                break;
            }
            case 4: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.selectFixedAmount(2);
                }
                break;
            }
            case 5: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.selectFixedAmount(3);
                }
                break;
            }
            case 6: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.selectFixedAmount(4);
                }
                break;
            }
            case 7: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.selectFixedAmount(5);
                }
                break;
            }
            case 8: {

                boolean listenerJavaLangObjectNull = false;
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    listener.toggleTip();
                }
                break;
            }
        }
    }

    // Listeners
    private final View.OnClickListener mCallback7;
    /**
     * Each callback is assigned once in the constructor and attached to its button in
     * executeBindings.
     */
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts id 2 for the listener and id 10 for isOther; any other id leaves state untouched
        // and returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((RewardActions) variable);
        } else if (10 == variableId) {
            setIsOther((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
