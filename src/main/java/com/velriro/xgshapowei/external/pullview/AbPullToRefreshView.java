/*
 * Vertical LinearLayout that inserts a hidden header at index 0 and turns a downward drag into a
 * refresh. onInterceptTouchEvent records where a touch begins and takes over a move once it passes
 * the touch slop while no descendant can scroll up. onTouchEvent then fires headerRefreshing when
 * the finger lifts more than PULL_DISTANCE below the start. The listener does the work and calls
 * onHeaderRefreshFinish to hide the header again.
 */
package com.velriro.xgshapowei.external.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 竖直布局, 顶上有刷新头; 向下拉过一段距离松手即刷新
 */
public class AbPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	/** 下拉超过这个距离(px)松手就刷新 */
	private static final int PULL_DISTANCE = 120;

	private final HeaderView mHeaderView;
	private OnHeaderRefreshListener mListener;
	private final int touchSlop;
	/**
	 * This is the Y of the last ACTION_DOWN, taken in onInterceptTouchEvent; both touch handlers
	 * measure the drag from it.
	 */
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mHeaderView = new HeaderView(context);
		// Index 0 keeps the header above the children that XML inflation appends after the
		// constructor.
		addView(mHeaderView, 0);
		// The touch slop is the platform's minimum drag distance, so small finger jitter does not
		// start a pull.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public HeaderView getHeaderView() {
		return mHeaderView;
	}

	/** 这个视图没有加载更多的表脚, 无需开关 */
	public void setLoadMoreEnable(boolean enable) {
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		mListener = listener;
	}

	/** 显示刷新头并通知刷新 */
	public void headerRefreshing() {
		// Each call notifies the listener, including when the header is already visible.
		mHeaderView.setVisibility(View.VISIBLE);
		if (mListener != null) {
			mListener.onHeaderRefresh(this);
		}
	}

	public void onHeaderRefreshFinish() {
		mHeaderView.setVisibility(View.GONE);
	}

	/** 里面的视图都已在顶部时, 向下拖动交给 onTouchEvent */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		}
		// Only downward moves larger than the slop are taken over. For example, with a slop of 16,
		// a move 20 px below the start is intercepted when nothing can scroll up, while a 10 px
		// move is left to the children.
		return ev.getAction() == MotionEvent.ACTION_MOVE && ev.getY() - downY > touchSlop
				&& !canScrollUp(this);
	}

	/**
	 * This walks the view tree depth-first, this layout and the header included, and returns true
	 * as soon as any view can still scroll toward its top.
	 */
	private static boolean canScrollUp(View view) {
		if (view.canScrollVertically(-1)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (canScrollUp(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// The drag is measured from the same start point; for example, a release 150 px below it
		// refreshes, while one 100 px below does not.
		if (ev.getAction() == MotionEvent.ACTION_UP && ev.getY() - downY > PULL_DISTANCE) {
			headerRefreshing();
		}
		// Returning true keeps the rest of the gesture coming here, so the ACTION_UP is seen.
		return true;
	}

	/** 刷新头: 进度圈与文字 */
	public static class HeaderView extends LinearLayout {

		private final ProgressBar mProgressBar;

		public HeaderView(Context context) {
			super(context);
			setGravity(Gravity.CENTER);
			mProgressBar = new ProgressBar(context);
			addView(mProgressBar);
			TextView text = new TextView(context);
			text.setText("正在刷新...");
			addView(text);
			// The header starts hidden until headerRefreshing makes it visible.
			setVisibility(View.GONE);
		}

		public void setHeaderProgressBarDrawable(Drawable drawable) {
			// The new drawable replaces only the spinning image of the indeterminate progress bar,
			// and the text stays.
			mProgressBar.setIndeterminateDrawable(drawable);
		}
	}
}
