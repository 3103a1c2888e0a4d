/*
 * Base binding that keeps one resolved icon view as a public field and holds a Tag in a protected
 * field, which a concrete subclass fills and renders by implementing setTagItem.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.prinelia.hogaku.model.Tag;

public abstract class TagBaseBinding extends ViewDataBinding {
    public final ImageView iconView;
    protected Tag tag;

    protected TagBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                             , ImageView ivIcon
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = ivIcon;
    }
    public abstract void setTagItem(Tag tag);

}
