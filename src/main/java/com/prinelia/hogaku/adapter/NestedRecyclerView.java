package com.prinelia.hogaku.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView placed inside a scrolling parent: nested scrolling is off, so it lays out all its
 * items and the parent does the scrolling.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        super(context);
        // Both constructors must turn it off, since XML inflation uses the two-argument one.
        setNestedScrollingEnabled(false);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }
}
