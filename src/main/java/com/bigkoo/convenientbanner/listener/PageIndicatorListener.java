/*
 * Keeps a row of indicator images in step with the selected page. onPageSelected shows the
 * selected image on the chosen dot and the unselected image on every other dot, then passes the
 * event on to the optional listener set through setOnPageScrollListener. The two scroll callbacks
 * only pass their events on.
 */
package com.bigkoo.convenientbanner.listener;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 根据选中页切换指示器小圆点
 */
public class PageIndicatorListener implements OnPageScrollListener {
	/**指示器容器*/
	private ArrayList<ImageView> indicatorViews;
	/**未选中和选中的小圆点*/
	private int[] indicatorResIds;
	/**您自己的OnPageScrollListener*/
	private OnPageScrollListener listener;


	/**
	 * indicatorResId[0] is the unselected image and [1] the selected one. The list is used as
	 * passed, so later changes to it show up here.
	 */
	public PageIndicatorListener(ArrayList<ImageView> indicatorViews, int[] indicatorResId) {
		this.indicatorViews = indicatorViews;
		this.indicatorResIds = indicatorResId;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		if(listener != null){
			listener.onScrollStateChanged(recyclerView, newState);
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		if(listener != null){
			listener.onScrolled(recyclerView, dx, dy);
		}
	}


	@Override
	public void onPageSelected(int position) {
		// position must be a valid index into indicatorViews, or get throws. With an empty list
		// the loop does nothing and only the listener is called.
		for (int i = 0; i < indicatorViews.size(); i++) {
			indicatorViews.get(position)
					.setImageResource(indicatorResIds[1]);
			if (position != i) {
				indicatorViews.get(i)
						.setImageResource(indicatorResIds[0]);
			}
		}




		if(listener != null){
			listener.onPageSelected(position);
		}
	}



	/**
	 * 设置您自己的page监听器
	 * @param listener
	 */
	public void setOnPageScrollListener(OnPageScrollListener listener){
		this.listener = listener;
	}
}
