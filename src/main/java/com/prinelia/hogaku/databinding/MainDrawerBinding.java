/*
 * Binds a drawer layout whose three buttons call startSongsInRange on a handler set at runtime.
 * The public constructor maps eighteen slots; the private one hands them to MainActivityBinding,
 * clears the tags of the buttons and the drawer, and builds three ClickListener objects carrying
 * ids 1 to 3 with this binding as their callback. The first binding pass, triggered by
 * invalidateAll, attaches those listeners, and each click comes back through onItemClick, which
 * reads the current handler. Setting the handler only marks 0x1 and does not reattach the
 * listeners.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prinelia.hogaku.listener.ClickListener;
import com.prinelia.hogaku.main.DrawerActivity;

import xjp.vbn552d.ui123jz.oy0098t.R;

public class MainDrawerBinding extends MainActivityBinding implements ClickListener.ClickHandler {

    @android.support.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @android.support.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views without bound data are listed by id; slots 1 to 3 (the buttons) come from
        // their binding tags, and slot 0 is the root DrawerLayout.
        sViewsWithIds.put(R.id.appbar_layout, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.iv_dot_title, 6);
        sViewsWithIds.put(R.id.tv_title_recommend, 7);
        sViewsWithIds.put(R.id.cb_recommend, 8);
        sViewsWithIds.put(R.id.line_1, 9);
        sViewsWithIds.put(R.id.iv_dot_level, 10);
        sViewsWithIds.put(R.id.tv_title_level, 11);
        sViewsWithIds.put(R.id.line_2, 12);
        sViewsWithIds.put(R.id.iv_dot_type, 13);
        sViewsWithIds.put(R.id.tv_title_type, 14);
        sViewsWithIds.put(R.id.rcv_song_type, 15);
        sViewsWithIds.put(R.id.fab, 16);
        sViewsWithIds.put(R.id.nav_view, 17);
    }
    private final android.view.View.OnClickListener mAdvancedListener;
    private final android.view.View.OnClickListener mBeginnerListener;
    private final android.view.View.OnClickListener mIntermediateListener;
    /**
     * Bits: 0x1 handler set, 0x2 invalidateAll; the starting value of -1 reports a pending binding
     * before the first pass.
     */
    private long mDirtyFlags = -1L;

    public MainDrawerBinding(@android.support.annotation.NonNull DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, sViewsWithIds));
    }

    private MainDrawerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the handler is not observable, so onFieldChange returns false.
        super(bindingComponent, root, 0
                , (android.support.design.widget.AppBarLayout) bindings[4]
                , (android.widget.Button) bindings[1]
                , (android.widget.Button) bindings[2]
                , (android.widget.Button) bindings[3]
                , (com.bigkoo.convenientbanner.ConvenientBanner) bindings[8]
                , (android.support.v4.widget.DrawerLayout) bindings[0]
                , (android.support.design.widget.FloatingActionButton) bindings[16]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[13]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[12]
                , (android.support.design.widget.NavigationView) bindings[17]
                , (android.support.v7.widget.RecyclerView) bindings[15]
                , (android.support.v7.widget.Toolbar) bindings[5]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[14]
        );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.drawer.setTag(null);
        setRootTag(root);
        // the listener ids select the case in onItemClick
        mAdvancedListener = new ClickListener(this, 3);
        mBeginnerListener = new ClickListener(this, 1);
        mIntermediateListener = new ClickListener(this, 2);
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
    public void setHandler(@android.support.annotation.Nullable DrawerActivity.DodSelector handler) {
        // No updateRegistration is needed, because the handler is read only when a button is
        // clicked.
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the same id that setVariable routes to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation reattaches the listeners; a handler change (0x1) needs none
        // because onItemClick reads mHandler at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.firstButton.setOnClickListener(mBeginnerListener);
            this.secondButton.setOnClickListener(mIntermediateListener);
            // Button order and ids: the first button gets id 1, the second id 2 and the third id
            // 3.
            this.thirdButton.setOnClickListener(mAdvancedListener);
        }
    }

    @Override
    public final void onItemClick(int fieldId, android.view.View callbackArg_0) {
        // Each case copies mHandler once, so the null check and the call use the same reference
        // even if setHandler runs between them; a null handler makes the click a no-op. Id 1
        // passes the first label with 0 and 2, id 2 passes 3 and 3, id 3 passes 4 and 5, and any
        // other id does nothing.
        switch(fieldId) {
            case 1: {
                // localize variables for thread safety
                DrawerActivity.DodSelector handler = this.mHandler;
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.startSongsInRange("初级", 0, 2);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                DrawerActivity.DodSelector handler = this.mHandler;
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.startSongsInRange("中级", 3, 3);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                DrawerActivity.DodSelector handler = this.mHandler;
                boolean handlerJavaLangObjectNull = false;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.startSongsInRange("高级", 4, 5);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((DrawerActivity.DodSelector) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
