/*
 * Abstract base for the data binding of a main screen whose layout holds a drawer, a navigation
 * view, an app bar, a toolbar, a banner, a recycler and three buttons. A subclass maps the views
 * out of the inflated root and passes each one in. The constructor keeps nine of them as public
 * final fields, so callers reach those views without lookups. One handler variable is set through
 * the abstract setHandler.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.main.DrawerActivity;

public abstract class MainActivityBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button firstButton;
    public final Button secondButton;
    public final Button thirdButton;
    public final ConvenientBanner banner;
    public final DrawerLayout drawer;
    public final NavigationView navigation;
    public final RecyclerView recycler;
    public final Toolbar toolbar;
    /**
     * Protected so that the subclass's bindings can read and store the handler.
     */
    protected DrawerActivity.DodSelector mHandler;

    /**
     * The fab, the three dot images, the two line views and the three title texts are accepted
     * here but not kept, so this class exposes no field for them.
     */
    protected MainActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, Button firstButton, Button secondButton, Button thirdButton, ConvenientBanner banner, DrawerLayout drawer, FloatingActionButton fab, ImageView levelDot, ImageView recommendDot, ImageView typeDot, View line1, View line2, NavigationView navigation, RecyclerView recycler, Toolbar toolbar, TextView levelTitle, TextView recommendTitle, TextView typeTitle) {
        // The super call must come first; it takes the root and the number of observable local
        // fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.banner = banner;
        this.drawer = drawer;
        this.navigation = navigation;
        this.recycler = recycler;
        this.toolbar = toolbar;
    }

    public abstract void setHandler(DrawerActivity.DodSelector handler);
}
