/*
 * Base for a checkable list row binding: it keeps the row's check box and name text view, which
 * the constructor receives already resolved, and leaves storing and rendering a SongItem to the
 * subclass through setItem.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.prinelia.hogaku.main.SongItem;

public abstract class CheckableItemBaseBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView nameView;
    /**
     * Written by the subclass's setItem and read in its executeBindings; may be null.
     */
    protected SongItem item;

    protected CheckableItemBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                       , android.widget.CheckBox checkBox
                                       , android.widget.TextView nameView1
    ) {
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.nameView = nameView1;
    }
    public abstract void setItem(SongItem item);

}
