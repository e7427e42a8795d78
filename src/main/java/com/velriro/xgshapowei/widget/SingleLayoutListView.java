/*
 * Extends ListView with a pull-to-refresh text row above the items and a load-more text row below
 * them, both built by row(). The touch handler starts a refresh when a press that began with the
 * top row visible is released more than PULL_DISTANCE lower. The load more is started by the
 * footer's click or by the scroll listener. The refreshing and loading flags block repeat calls
 * until the owner calls onRefreshComplete or onLoadMoreComplete. Each action also needs its can-
 * flag and a registered listener.
 */
package com.velriro.xgshapowei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 带下拉刷新头(第 0 行)和加载更多脚的 ListView
 */
public class SingleLayoutListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	/** 下拉超过这个距离(px)松手就刷新 */
	private static final int PULL_DISTANCE = 120;

	private final TextView mHeadText;
	private final TextView mFootText;
	/**
	 * All flags start false, so refresh and load more stay off until the setters turn them on.
	 */
	private boolean canRefresh, canLoadMore, autoLoadMore, refreshing, loading;
	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;
	/**
	 * -1 means no pull is being tracked; only a down event made while row 0 is visible stores a
	 * real start height.
	 */
	private float downY = -1;

	public SingleLayoutListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mHeadText = row(context, "正在刷新...");
		mHeadText.setVisibility(View.GONE);
		LinearLayout head = new LinearLayout(context);
		// 一像素高, 列表在顶部时第 0 行仍算可见
		head.setMinimumHeight(1);
		head.addView(mHeadText);
		// The header is added with no data and as not selectable, and it takes list position 0, so
		// the adapter's items start at position 1.
		addHeaderView(head, null, false);
		mFootText = row(context, "加载更多");
		mFootText.setVisibility(View.GONE);
		mFootText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		LinearLayout foot = new LinearLayout(context);
		foot.addView(mFootText);
		addFooterView(foot, null, false);
		// The list is its own scroll listener, so a caller that sets another OnScrollListener
		// replaces the automatic load more.
		setOnScrollListener(this);
	}

	private static TextView row(Context context, String text) {
		TextView tv = new TextView(context);
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(0, 24, 0, 24);
		tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	public void setCanRefresh(boolean canRefresh) {
		this.canRefresh = canRefresh;
	}

	public void setCanLoadMore(boolean canLoadMore) {
		this.canLoadMore = canLoadMore;
		mFootText.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	/** 滑到底部时自动加载更多 */
	public void setAutoLoadMore(boolean autoLoadMore) {
		this.autoLoadMore = autoLoadMore;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setOnLoadListener(OnLoadMoreListener listener) {
		mLoadMoreListener = listener;
	}

	/** 显示刷新头并刷新 */
	public void pull2RefreshManually() {
		// Refuses while a refresh is already running, so repeated pulls call onRefresh only once
		// until onRefreshComplete.
		if (!canRefresh || refreshing || mRefreshListener == null) {
			return;
		}
		refreshing = true;
		mHeadText.setVisibility(View.VISIBLE);
		mRefreshListener.onRefresh();
	}

	public void onRefreshComplete() {
		refreshing = false;
		mHeadText.setVisibility(View.GONE);
	}

	private void loadMore() {
		// The loading flag makes a second trigger, from a click and a scroll together, do nothing
		// until onLoadMoreComplete resets it.
		if (!canLoadMore || loading || mLoadMoreListener == null) {
			return;
		}
		loading = true;
		mFootText.setText("正在加载...");
		mLoadMoreListener.onLoadMore();
	}

	public void onLoadMoreComplete() {
		loading = false;
		mFootText.setText("加载更多");
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at y 10 and up at y 300 gives 290 > 120, so a refresh starts; a press
			// that began with row 0 off screen left downY at -1 and fails the first test.
			if (downY >= 0 && ev.getY() - downY > PULL_DISTANCE) {
				pull2RefreshManually();
			}
			downY = -1;
			break;
		default:
			break;
		}
		// The event always goes on to ListView, so scrolling and item clicks behave as usual
		// during a pull.
		return super.onTouchEvent(ev);
	}

	/** 滑动停在最后一行时自动加载更多 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so this fires when scrolling stops with
		// the footer row last on screen; loadMore still checks canLoadMore.
		if (autoLoadMore && scrollState == SCROLL_STATE_IDLE
				&& getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
