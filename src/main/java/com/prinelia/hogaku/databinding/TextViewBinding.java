/*
 * Abstract binding base that keeps, in a public final field, the single TextView a subclass takes
 * from its mapped views, such as LoginBinding's slot 1.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextViewBinding extends ViewDataBinding {
    public final TextView textView;

    protected TextViewBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
