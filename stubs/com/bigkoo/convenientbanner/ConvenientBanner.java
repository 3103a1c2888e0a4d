// Stand-in for the ConvenientBanner library's view: snapping pages, indicator dots, auto-turning.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.PageIndicatorListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {

    /** Where the indicator dots sit along the bottom edge. */
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT(RelativeLayout.ALIGN_PARENT_LEFT),
        ALIGN_PARENT_RIGHT(RelativeLayout.ALIGN_PARENT_RIGHT),
        CENTER_HORIZONTAL(RelativeLayout.CENTER_HORIZONTAL);

        final int rule;

        PageIndicatorAlign(int rule) {
            this.rule = rule;
        }
    }

    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final LinearLayout indicatorContainer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> pages = new ArrayList<>();
    private final Runnable turner = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                int next = (current + 1) % pages.size();
                recyclerView.scrollToPosition(next);
                select(next);
            }
            handler.postDelayed(this, turningTime);
        }
    };
    private int[] indicatorIds;
    private PageIndicatorListener indicatorListener;
    private OnItemClickListener onItemClickListener;
    private int current;
    /** Turning interval in ms; 0 while not turning. */
    private long turningTime;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                if (indicatorListener != null) {
                    indicatorListener.onScrollStateChanged(view, newState);
                }
                // A swipe has settled: the snapped page becomes the current one.
                View snapped = newState == RecyclerView.SCROLL_STATE_IDLE
                        ? snapHelper.findSnapView(layoutManager) : null;
                if (snapped != null) {
                    select(layoutManager.getPosition(snapped));
                }
            }

            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                if (indicatorListener != null) {
                    indicatorListener.onScrolled(view, dx, dy);
                }
            }
        });
        addView(recyclerView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int margin = dp(10);
        params.setMargins(margin, margin, margin, margin);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        addView(indicatorContainer, params);
    }

    /**
     * Replaces the pages with one per item, built by holderCreator, and goes back to the first.
     */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        pages.clear();
        pages.addAll(datas);
        current = 0;
        recyclerView.setAdapter(new PageAdapter(holderCreator));
        recyclerView.scrollToPosition(0);
        if (indicatorIds != null) {
            setPageIndicator(indicatorIds);
        }
        return this;
    }

    /**
     * One dot per page: index 0 is the unselected drawable, index 1 the selected one.
     */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        indicatorIds = page_indicatorId;
        indicatorContainer.removeAllViews();
        ArrayList<ImageView> dots = new ArrayList<>();
        int padding = dp(4);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            dot.setImageResource(page_indicatorId[0]);
            indicatorContainer.addView(dot);
            dots.add(dot);
        }
        indicatorListener = new PageIndicatorListener(dots, page_indicatorId);
        if (!pages.isEmpty()) {
            indicatorListener.onPageSelected(current);
        }
        return this;
    }

    /** Moves to the next page every autoTurningTime ms, from the last back to the first. */
    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        turningTime = autoTurningTime;
        handler.removeCallbacks(turner);
        handler.postDelayed(turner, turningTime);
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorContainer.getLayoutParams();
        for (PageIndicatorAlign each : PageIndicatorAlign.values()) {
            params.removeRule(each.rule);
        }
        params.addRule(align.rule);
        indicatorContainer.setLayoutParams(params);
        return this;
    }

    /** The listener gets the position of a tapped page. */
    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningTime > 0) {
            startTurning(turningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turner);
        super.onDetachedFromWindow();
    }

    private void select(int position) {
        if (position != current && position >= 0 && position < pages.size()) {
            current = position;
            if (indicatorListener != null) {
                indicatorListener.onPageSelected(position);
            }
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {

        private final CBViewHolderCreator creator;

        PageAdapter(CBViewHolderCreator creator) {
            this.creator = creator;
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(creator.getLayoutId(), parent, false);
            Holder holder = creator.createHolder(view);
            view.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(position);
                }
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            holder.updateUI(pages.get(position));
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }
    }
}
