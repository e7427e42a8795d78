/*
 * Vertical layout with a ViewPager above a row of indicator dots. The pager's adapter reads
 * straight from mViews, which only setPages replaces. setPages also rebuilds one dot and one click
 * listener per page, tells the adapter that the data changed, and jumps to page 0. A swipe to
 * another page fires onPageSelected, which calls showPoint; that colours the dot at the selected
 * index blue and greys all the others.
 */
package com.velriro.xgshapowei.external.slidingplayview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 可左右翻页的轮播图, 下面一排圆点标出当前页
 */
public class AbSlidingPlayView extends LinearLayout {

	public interface AbOnItemClickListener {
		void onClick(int position);
	}

	private final ViewPager mViewPager;
	private final LinearLayout mPointLayout;
	private final List<View> mViews = new ArrayList<View>();
	private AbOnItemClickListener mListener;

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mViewPager = new ViewPager(context);
		// The pager starts 0 pixels tall and has no weight, so it shows nothing until
		// setPageHeight gives it a height.
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		mPointLayout = new LinearLayout(context);
		mPointLayout.setGravity(Gravity.CENTER);
		addView(mPointLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mViewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mViews.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as the key, so identity is enough
				// to match a view to its item.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(mViews.get(position));
				return mViews.get(position);
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}

			@Override
			public int getItemPosition(Object object) {
				// POSITION_NONE makes notifyDataSetChanged drop and re-create every page, so a
				// replaced page list is shown instead of stale views.
				return POSITION_NONE;
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPoint(position);
			}
		});
	}

	public void setPointVisibily(boolean visible) {
		mPointLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		mListener = listener;
	}

	public void setPageHeight(int height) {
		// This relies on the params set when the constructor added the pager; requestLayout
		// applies the new height.
		mViewPager.getLayoutParams().height = height;
		mViewPager.requestLayout();
	}

	/** 换上新的各页, 点击第 i 页回调 onClick(i) */
	public void setPages(List<View> views) {
		mViews.clear();
		mViews.addAll(views);
		// Old dots are removed so the dot count always equals the new page count.
		mPointLayout.removeAllViews();
		for (int i = 0; i < views.size(); i++) {
			final int position = i;
			// The listener is set on the caller's own views, and position is captured per page, so
			// page i always reports i.
			views.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mListener != null) {
						mListener.onClick(position);
					}
				}
			});
			// These sizes are raw pixels, not scaled by screen density.
			LayoutParams params = new LayoutParams(16, 16);
			params.setMargins(6, 6, 6, 6);
			mPointLayout.addView(new View(getContext()), params);
		}
		mViewPager.getAdapter().notifyDataSetChanged();
		mViewPager.setCurrentItem(0);
		// setCurrentItem(0) does not fire onPageSelected when the pager is already on page 0, so
		// the dot is set directly here.
		showPoint(0);
	}

	private void showPoint(int position) {
		for (int i = 0; i < mPointLayout.getChildCount(); i++) {
			// With an empty page list there are no dots, and nothing gets coloured.
			mPointLayout.getChildAt(i).setBackgroundColor(i == position ? Color.rgb(30, 136, 229)
					: Color.LTGRAY);
		}
	}
}
