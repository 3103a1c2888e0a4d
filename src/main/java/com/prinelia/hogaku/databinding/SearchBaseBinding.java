/*
 * Base binding for the search screen: the constructor receives the resolved flow layout, delete
 * button, song list and toolbar and keeps them as public fields. The subclass supplies the two
 * observable inputs through the abstract setters.
 */
package com.prinelia.hogaku.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.prinelia.hogaku.list_test.AutoFlowLayout;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final AutoFlowLayout searchLayout;
    public final Button deleteButton;
    public final RecyclerView songList;
    public final Toolbar toolbar;
    /**
     * Integer that chooses whether the song list or the empty view is shown; set by setStateValue
     * and may be null.
     */
    protected ObservableInt stateValue;
    /**
     * Toggles the history group's visibility; set by setEnabledFlag.
     */
    protected ObservableBoolean enabledFlag;

    protected SearchBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                                , AutoFlowLayout searchLayout
                                , Button deleteButton
                                , RecyclerView songList
                                , Toolbar toolbar
                                , TextView tvSs
    ) {
        super(bindingComponent, root, localFieldCount);
        this.searchLayout = searchLayout;
        this.deleteButton = deleteButton;
        this.songList = songList;
        this.toolbar = toolbar;
    }
    public abstract void setStateValue(ObservableInt stateValue);

    public abstract void setEnabledFlag(ObservableBoolean enabledFlag);

}
