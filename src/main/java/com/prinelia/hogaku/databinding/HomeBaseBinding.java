/*
 * Abstract binding base that keeps three buttons, a banner and a recycler view as public fields
 * and declares the listener setter that a concrete binding must implement.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.prinelia.hogaku.listen.ListenFragment.DodListener;

public abstract class HomeBaseBinding extends ViewDataBinding {
    public final ConvenientBanner banner;
    // views
    public final Button btnFirst;
    public final Button btnSecond;
    public final Button btnThird;
    public final RecyclerView recyclerView;
    /**
     * Protected field holding the listener, left for subclasses to read and write.
     */
    protected DodListener mListener;

    protected HomeBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , Button btFirst
            , Button btSecond
            , Button btThird
            , ConvenientBanner banner
            , ImageView levelDot
            , ImageView recommendDot
            , ImageView typeDot
            , View line1
            , View line2
            , RecyclerView recyclerView
            , TextView levelTitle
            , TextView recommendTitle
            , TextView typeTitle
    ) {
        // The local field count given by the subclass sets how many observables it can register.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnFirst = btFirst;
        this.btnSecond = btSecond;
        this.btnThird = btThird;
        this.banner = banner;
        this.recyclerView = recyclerView;
    }

    public abstract void setListener(DodListener Listener);
}
