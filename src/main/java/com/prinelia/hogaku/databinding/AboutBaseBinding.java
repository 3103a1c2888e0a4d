/*
 * Abstract ViewDataBinding base whose constructor forwards the binding component, root view and
 * local field count to the superclass; concrete bindings build it from mapped views.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AboutBaseBinding extends ViewDataBinding {

    protected AboutBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView
            , TextView tvHello
            , TextView tvVersion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
