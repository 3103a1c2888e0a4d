package com.prinelia.hogaku.list_test;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new row when the next child does not fit the
 * width. Children come from a {@link BaseListAdapter}; a click on child i reports position i.
 */
public class AutoFlowLayout extends ViewGroup {

    /**
     * The position is the child index; it matches the adapter position only when clear() ran
     * before setAdapter.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Shared by every instance for children whose params carry no margins, so that the sums below
     * need no null or type checks; it must never be written to.
     */
    private static final MarginLayoutParams NO_MARGINS = new MarginLayoutParams(0, 0);

    private OnItemClickListener listener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds one child per adapter item after the existing ones; call {@link #clear()} first to
     * replace them, so that child i is adapter item i.
     */
    public void setAdapter(BaseListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int position = i;
            View child = adapter.getView(i);
            // The listener is read at click time, so one set after the adapter still fires.
            child.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(position, v);
                }
            });
            addView(child);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes all children.
     */
    public void clear() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit the row never wraps and everything goes on one line; otherwise the
        // row may use the given width less the horizontal padding.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int widest = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams margins = marginsOf(child);
            int childWidth = child.getMeasuredWidth() + margins.leftMargin + margins.rightMargin;
            int childHeight = child.getMeasuredHeight() + margins.topMargin + margins.bottomMargin;
            // lineWidth > 0 keeps an over-wide child from leaving an empty row before it. With
            // room 100 and children 60, 50, 120: rows are [60], [50], [120], and widest is 120.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                widest = Math.max(widest, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        // Closes the last row; with no visible children both stay 0 and the size is padding only.
        widest = Math.max(widest, lineWidth);
        height += lineHeight;
        // resolveSize takes the spec size under EXACTLY and caps at it under AT_MOST, so rows can
        // be clipped.
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Right edge in this view's own coordinates, since r and l are in the parent's.
        int right = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams margins = marginsOf(child);
            int childWidth = child.getMeasuredWidth() + margins.leftMargin + margins.rightMargin;
            int childHeight = child.getMeasuredHeight() + margins.topMargin + margins.bottomMargin;
            // Same wrapping rule as onMeasure: a row always takes at least one child.
            if (x > getPaddingLeft() && x + childWidth > right) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            // The child's frame excludes its margins, while x below moves on by the width
            // including them.
            int left = x + margins.leftMargin;
            int top = y + margins.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    /**
     * Children without MarginLayoutParams count as having zero margins.
     */
    private static MarginLayoutParams marginsOf(View child) {
        LayoutParams params = child.getLayoutParams();
        return params instanceof MarginLayoutParams ? (MarginLayoutParams) params : NO_MARGINS;
    }
}
