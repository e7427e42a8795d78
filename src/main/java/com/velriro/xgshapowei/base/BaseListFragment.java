/*
 * Paged list fragment: initTopBar wires a SingleLayoutListView and immediately requests page 0,
 * and subclasses perform the requests and post replies to mHandler. A 201 reply resets the page
 * counter and replaces the data, and a 202 reply advances the counter and appends. Code 13 clears
 * only after a refresh, and codes 10, 12 and 14 show a toast. Every message ends both the refresh
 * and the load-more indicators.
 */
package com.velriro.xgshapowei.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListAdapter;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.interfaces.FirstRefreshDate;
import com.velriro.xgshapowei.utils.ToasUtils;
import com.velriro.xgshapowei.widget.SingleLayoutListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页列表: 下拉刷新请求第 0 页(201), 加载更多请求下一页(202)
 */
public abstract class BaseListFragment<T> extends BaseFragment2 implements FirstRefreshDate,
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	protected SingleLayoutListView mListView;
	protected List<T> mLists = new ArrayList<T>();
	/**
	 * This holds the index of the last page received, and load more asks for this value plus one.
	 * It advances only on a 202 reply, so a failed load more retries the same page.
	 */
	private int page = 0;

	protected Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			String str = null;
			switch (msg.what) {
			case 201:
				// Refreshing restarts paging: after pages 0 to 3 have loaded, a refresh sets the
				// counter back to 0, and the next load more asks for page 1.
				page = 0;
				addData(msg.obj, false);
				break;
			case 202:
				page++;
				addData(msg.obj, true);
				break;
			case 13:
				// The list is cleared only when arg1 carries the refresh code 201; an empty
				// load-more reply keeps what is already shown.
				if (msg.arg1 == 201) {
					clearData(true);
				}
				break;
			case 10:
				str = "可能网络异常，请重试！";
				break;
			case 12:
				str = "操作失败，请重试！";
				break;
			case 14:
				str = "解析数据异常！";
				break;
			default:
				break;
			}
			// These calls run for every message, including unknown codes, so neither spinner stays
			// on once any reply arrives.
			mListView.onRefreshComplete();
			mListView.onLoadMoreComplete();
			if (str != null) {
				ToasUtils.Utils.showTxt(mContext, str);
			}
			// Returning false lets the Handler's own handleMessage run afterwards as well.
			return false;
		}
	});

	/** 找到列表, 加上头尾、适配器与刷新监听, 然后刷新第 0 页 */
	@Override
	public void initTopBar() {
		// This runs from onCreateView after setContext, so view already holds the inflated layout
		// that must contain R.id.mListView.
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		View head = addHeadView();
		if (head != null) {
			// The header is added as not selectable, and it is added before setAdapter, which
			// ListView requires for headers before API 19.
			mListView.addHeaderView(head, null, false);
		}
		View foot = addFootView();
		if (foot != null) {
			mListView.addFooterView(foot);
		}
		// The adapter is built over mLists, the same list that requestData receives and addData
		// hands on.
		mListView.setAdapter(getAdapter(mLists));
		mListView.setCanRefresh(true);
		mListView.setOnRefreshListener(this);
		mListView.setCanLoadMore(isLoad());
		if (isLoad()) {
			// Automatic loading on reaching the bottom follows the application-wide isLoadMore
			// flag.
			mListView.setAutoLoadMore(app.isLoadMore);
			mListView.setOnLoadListener(this);
		}
		// The first refresh starts as soon as the list is wired, before setListener and setData
		// run.
		ReFreshDate();
	}

	public void ReFreshDate() {
		requestData(mHandler, 0, 201, mLists);
	}

	@Override
	public void ReFreshDate(int checkedId) {
		ReFreshDate();
	}

	@Override
	public void onRefresh() {
		ReFreshDate();
	}

	@Override
	public void onLoadMore() {
		// This requests the page after the last one received; for example, once pages 0 and 1 have
		// arrived, it asks for page 2.
		requestData(mHandler, page + 1, 202, mLists);
	}

	/** 收到的回复; 默认把填好的列表交给 addData(List, boolean) */
	public void addData(Object mObj, boolean append) {
		// The message object is dropped and mLists is passed on, so a subclass that needs msg.obj
		// must override this method.
		addData(mLists, append);
	}

	public abstract ListAdapter getAdapter(List<T> mLists);

	public abstract boolean isLoad();

	public abstract void requestData(Handler mHandler, int Page, int state, List<T> mLists);

	/** append 为 false 时替换, 为 true 时追加 */
	public abstract void addData(List<T> mLists, boolean append);

	public abstract void clearData(boolean isRefresh);

	public abstract View addHeadView();

	/** 列表的表脚, 默认没有 */
	protected View addFootView() {
		return null;
	}
}
