/*
 * Binds a scrolling screen with three level buttons, a banner, titles and a RecyclerView, and
 * forwards button clicks to a DodListener. The constructor takes fourteen views from the layout,
 * passes them to HomeBaseBinding, and creates one ClickListener per button, with ids 1 to 3, that
 * calls back into onItemClick. executeBindings attaches those listeners only when bit 1 of
 * dirtyFlags is set. The DodListener is read from mListener at click time, so replacing it never
 * requires the buttons to be rebound.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.listener.ClickListener;
import com.prinelia.hogaku.listen.ListenFragment.DodListener;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class SongTypeBinding extends HomeBaseBinding implements ClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;
    private final ScrollView scrollView;
    private final OnClickListener levelMiddleListener;
    private final OnClickListener levelAdvancedListener;
    private final OnClickListener levelBeginnerListener;
    // bit 0: listener changed, bit 1: click listeners need binding
    private long dirtyFlags = -1L;

    public SongTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root ScrollView, slots 1 to 3 are the buttons, and slots 4 to 13 are the
        // views keyed by id in VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, INCLUDES, VIEW_IDS));
    }

    @Override
    public void setListener(DodListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Only bit 0 is set here; executeBindings ignores it, so the next pass clears the flag
            // without touching the buttons.
            this.dirtyFlags |= 1L;
        }

        // Uses the same variable id 2 that setVariable routes to this method.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a change made while binding runs
            // is kept for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 2L) != 0L) {
            this.btnFirst.setOnClickListener(this.levelBeginnerListener);
            this.btnSecond.setOnClickListener(this.levelMiddleListener);
            this.btnThird.setOnClickListener(this.levelAdvancedListener);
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
            // Replaces all bits with bit 1 alone, so the next executeBindings reattaches all three
            // click listeners.
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private SongTypeBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (Button)bindings[1], (Button)bindings[2], (Button)bindings[3], (ConvenientBanner)bindings[6], (ImageView)bindings[8], (ImageView)bindings[4], (ImageView)bindings[11], (View)bindings[7], (View)bindings[10], (RecyclerView)bindings[13], (TextView)bindings[9], (TextView)bindings[5], (TextView)bindings[12]);
        this.btnFirst.setTag(null);
        this.btnSecond.setTag(null);
        this.btnThird.setTag(null);
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        // Ids 2, 3 and 1 go to the middle, advanced and beginner listeners, which executeBindings
        // puts on btnSecond, btnThird and btnFirst.
        this.levelMiddleListener = new ClickListener(this, 2);
        this.levelAdvancedListener = new ClickListener(this, 3);
        this.levelBeginnerListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    public final void onItemClick(int clickId, View view) {
        DodListener listener;
        // Each click id maps to a label and a start and end value: 1 (btnFirst) gives 0 and 2, 2
        // gives 3 and 3, and 3 gives 4 and 5, so the three ranges meet without overlapping across
        // 0 to 5. With no listener set, or with an unknown id, the click does nothing.
        switch(clickId) {
            case 1:
                listener = this.mListener;
                if (listener != null) {
                    listener.onDodClick("初级", 0, 2);
                }

                return;
            case 2:
                listener = this.mListener;
                if (listener != null) {
                    listener.onDodClick("中级", 3, 3);
                }

                return;
            case 3:
                listener = this.mListener;
                if (listener != null) {
                    listener.onDodClick("高级", 4, 5);
                }

                return;
            default:
        }
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.iv_dot_title, 4);
        VIEW_IDS.put(R.id.tv_title_recommend, 5);
        VIEW_IDS.put(R.id.cb_recommend, 6);
        VIEW_IDS.put(R.id.line_1, 7);
        VIEW_IDS.put(R.id.iv_dot_level, 8);
        VIEW_IDS.put(R.id.tv_title_level, 9);
        VIEW_IDS.put(R.id.line_2, 10);
        VIEW_IDS.put(R.id.iv_dot_type, 11);
        VIEW_IDS.put(R.id.tv_title_type, 12);
        VIEW_IDS.put(R.id.rcv_song_type, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setListener((DodListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
