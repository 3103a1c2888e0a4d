package com.prinelia.hogaku.adapter;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal 8dp gaps between grid cells and around the grid's edges, for any span count.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private static final float SPACING_DP = 8f;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // 8dp in pixels, e.g. 24 at density 3.
        int spacing = (int) (SPACING_DP * parent.getResources().getDisplayMetrics().density);
        int column = position % spanCount;
        // Each column gives up a share of the gaps so that every cell keeps the same width.
        outRect.left = spacing - column * spacing / spanCount;
        // With 3 columns and spacing 24: left is 24, 16, 8 and right is 8, 16, 24, so each cell
        // gives up 32 and every gap is 24.
        outRect.right = (column + 1) * spacing / spanCount;
        // Only the first row gets a top gap; the gaps between rows come from each cell's bottom.
        if (position < spanCount) {
            outRect.top = spacing;
        }
        outRect.bottom = spacing;
    }
}
