/*
 * Base binding class for a main screen layout that exposes the bottom navigation, the title
 * TextView and the Toolbar as public final fields.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class MainActivityBaseBinding extends ViewDataBinding {
    @NonNull
    public final BottomNavigationView bottomNav;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The argument order must match the casts MainActivityBindingImpl passes; of the six views,
     * only bottomNav, titleView and toolbar are kept as fields.
     */
    protected MainActivityBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , BottomNavigationView bottomNav
        , FrameLayout frameFragments
        , android.view.View line
        , LinearLayout navBar
        , TextView titleView
        , android.support.v7.widget.Toolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomNav = bottomNav;
        this.titleView = titleView;
        this.toolbar = toolbar;
    }
}
