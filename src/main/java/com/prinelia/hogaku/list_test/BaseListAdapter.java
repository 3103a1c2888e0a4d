package com.prinelia.hogaku.list_test;

import android.view.View;

import java.util.List;

/**
 * Supplies one view per item of a list to an {@link AutoFlowLayout}.
 */
public abstract class BaseListAdapter<T> {

    /**
     * Kept, not copied; AutoFlowLayout reads the count only while setAdapter runs, so later
     * changes to the list add no children.
     */
    private final List<T> list;

    public BaseListAdapter(List<T> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    /**
     * Called once per position by setAdapter; the view returned is added as a child, so it must
     * not already have a parent.
     */
    public abstract View getView(int position);
}
