/*
 * The dirty bits are 0x1 for the canGoBack observable, 0x2 for the handler and 0x4 for a full
 * invalidation, and executeBindings acts only on 0x4. The first full pass attaches the two
 * callbacks, and onItemClick forwards each click to the Navigator that setHandler stored, so the
 * handler needs no rebind to take effect.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.prinelia.hogaku.WebViewActivity;
import com.prinelia.hogaku.listener.ClickListener;

import com.hogaku.app.resources.R;

/**
 * Binds the web view screen: wires the close and refresh buttons to click callbacks and forwards
 * clicks to the handler, which is read at click time.
 */
public class WebViewBinding extends WebBaseBinding implements ClickListener.ClickHandler {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 are id-mapped; slots 1 and 2 hold the close and refresh buttons and slot 0
        // the root, all cast by position in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.pb_web, 5);
        sViewsWithIds.put(R.id.wv, 6);
        sViewsWithIds.put(R.id.bt_wx, 7);
    }

    /**
     * -1 leaves the binding pending until the first executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mRootView;

    public WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setHandler(WebViewActivity.Navigator handler) {
        // Only marks 0x2 and requests a rebind; no view depends on the handler, since onItemClick
        // reads it on each click.
        this.handler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 2 is the handler id used by setVariable.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setCanGoBack(ObservableBoolean canGoBack) {
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x4 outright, the only bit executeBindings acts on, so this is what attaches
            // the click listeners.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private WebViewBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] objs) {
        // The local field count of 1 reserves slot 0 for the canGoBack observable handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (Button) objs[7]
                , (ImageButton) objs[1]
                , (ImageButton) objs[2]
                , (ProgressBar) objs[5]
                , (Toolbar) objs[3]
                , (TextView) objs[4]
                , (WebView) objs[6]
        );
        // The tags on the two clickable buttons and on the root are reset to null; the other views
        // are left as they are.
        this.closeButton.setTag(null);
        this.refreshButton.setTag(null);
        this.mRootView = (ConstraintLayout) objs[0];
        this.mRootView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 1);
        mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCanGoBack((android.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCanGoBack(android.databinding.ObservableBoolean CanGoBack, int fieldId) {
        // Only fieldId 0, a whole-object change, sets 0x1 and asks the base to rebind; other
        // property ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are read and cleared under the lock; 0x1 and 0x2 are consumed here without any
            // view update.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, after the constructor the flags are 0x4, so the first pass attaches
        // mCallback1 to close and mCallback2 to refresh; later handler changes (0x2) skip this
        // block.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.refreshButton.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.prinelia.hogaku.WebViewActivity.Navigator handler = this.handler;

        // Source ids match the ids passed to ClickListener in the constructor: 1 is the close
        // button, 2 the refresh button. A null handler makes the click a no-op.
        switch(sourceId) {
            case 1: {

                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.close();
                }
                break;
            }
            case 2: {

                boolean handlerJavaLangObjectNull = false;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.reload();
                }
                break;
            }
        }
    }
    // Listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 2 is the only accepted variable; anything else returns false and leaves state
        // unchanged.
        boolean variableSet = true;
        if (2 == variableId) {
            setHandler((WebViewActivity.Navigator) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
