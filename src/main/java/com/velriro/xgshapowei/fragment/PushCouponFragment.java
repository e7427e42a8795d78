/*
 * Shows the coupons collected by the current member as a list with pull-to-refresh and load-more.
 * A refresh requests page 0 with state 201, and a load-more requests the page after
 * MyHandler.PAGENO with state 202. The HTTP helper fills the shared mList and sends a message to
 * MyHandler. MyHandler then pushes mList into the adapter, tracks the page number, ends both
 * loading indicators and shows a toast for error codes. The first call to ReFreshDate starts a
 * refresh.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.CouponDetailActivity;
import com.velriro.xgshapowei.adapter.CouponListAdapter;
import com.velriro.xgshapowei.base.BaseFragment;
import com.velriro.xgshapowei.bean.CouponBean;
import com.velriro.xgshapowei.utils.ToasUtils;
import com.velriro.xgshapowei.widget.SingleLayoutListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PushCouponFragment extends BaseFragment implements
		SingleLayoutListView.OnRefreshListener, SingleLayoutListView.OnLoadMoreListener {

	private MyHandler mHandler = null;
	private SingleLayoutListView mListView;
	private static final String TYPE = "type";
	private CouponListAdapter mAdapter;
	/**
	 * Shared between the request calls and MyHandler: the helper writes results here and the
	 * handler hands them to the adapter.
	 */
	private List<CouponBean> mList;
	private int type = -1;

	public static PushCouponFragment newInstance(int type) {
		PushCouponFragment f = new PushCouponFragment();
		Bundle b = new Bundle();
		b.putInt(TYPE, type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Expects arguments to be set, as newInstance does; without them getArguments() returns
		// null and this line throws.
		type = getArguments().getInt(TYPE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across onCreateView calls, so setup runs once. A view that is
		// reused is first detached from its old parent, because a view cannot be added to two
		// parents.
		if (view == null)

		{
			view = inflater.inflate(R.layout.common_pull_listview, null);
			initTopBar();
			findBiyid();
			setListener();
			setData();
		}
		ViewGroup parent = (ViewGroup) view.getParent();
		if (parent != null) {
			parent.removeView(view);
		}
		return view;
	}
	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		mList = new ArrayList<CouponBean>();
		initListView();
		// Must follow initListView because the handler keeps the adapter and list view references
		// that exist at this point.
		mHandler = new MyHandler(getActivity(), mAdapter, mListView, mList);
	}

	private void initListView() {
		mListView = (SingleLayoutListView) view.findViewById(R.id.mListView);
		mAdapter = new CouponListAdapter(mContext);
		mListView.setAdapter(mAdapter);
		mListView.setCanLoadMore(true);
		mListView.setCanRefresh(true);
		mListView.setAutoLoadMore(app.isLoadMore);
		mListView.setOnRefreshListener(this);
		mListView.setOnLoadListener(this);
	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent mIntent = new Intent(mContext, CouponDetailActivity.class);
				// Subtracts one row for the list's header, so position 1 maps to the first coupon.
				mIntent.putExtra("id", mAdapter.getItem(pos - 1).getCouponid());
				startActivity(mIntent);
			}
		});
	}

	@Override
	public void setData() {
	}

	@Override
	public void onLoadMore() {
		// Asks for the page after the last one loaded, e.g. PAGENO 0 after a refresh leads to a
		// request for page 1.
		mAbsHttpHelp.requestCollectCoupon(mHandler, mList,
				getListParams(mHandler.PAGENO + 1), CouponBean.class, 202);
	}

	@Override
	public void onRefresh() {
		mAbsHttpHelp.requestCollectCoupon(mHandler, mList,
				getListParams(0), CouponBean.class, 201);
	}

	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Requires a logged-in member, since the member id is read unconditionally.
		params.add(new BasicNameValuePair("memberId", app.info.getMember()
				.getId() + ""));
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", MyHandler.PAGESIZE + ""));
		return params;
	}

	private boolean isFirst = false;

	@Override
	public void ReFreshDate() {
		super.ReFreshDate();
		// Only the first call triggers an automatic refresh. The 50 ms delay posts it to the
		// looper instead of running it inside this call.
		if (!isFirst) {
			isFirst = true;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mListView.pull2RefreshManually();
				}
			}, 50);
		}
	}

	/**
	 * Static, holding only a weak reference to the Activity, so a pending message does not keep
	 * the Activity alive.
	 */
	static class MyHandler extends Handler {

		public static final int PAGESIZE = 10;

		private CouponListAdapter mAdapter = null;

		public int PAGENO = 0;

		WeakReference<FragmentActivity> mActivity;

		private SingleLayoutListView mListView;

		private List<CouponBean> mLists;

		public MyHandler(FragmentActivity activity, CouponListAdapter mAdapter,
				SingleLayoutListView mListView, List<CouponBean> mLists) {
			mActivity = new WeakReference<FragmentActivity>(activity);
			this.mAdapter = mAdapter;
			this.mListView = mListView;
			this.mLists = mLists;
		}

		@Override
		public void handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			case 10:
				msg = "可能网络有异常";
				break;
			case 13:
				// Code 13 with arg1 201 means a refresh reached the end, so the old rows are
				// cleared before the end-of-list toast.
				if (message.arg1 == 201) {
					mAdapter.clearData(true);
				}
				msg = "已经到底了！";
				break;
			case 14:
				msg = "解析数据异常！";
				break;
			case 201:// 刷新
				if (mAdapter != null) {
					mAdapter.addData(mLists, false);
				}
				// A refresh resets paging so the next load-more requests page 1.
				this.PAGENO = 0;
				break;
			case 202:// 加载更多
				if (mAdapter != null) {
					mAdapter.addData(mLists, true);
				}
				// Counts each successful load-more, e.g. after two of them PAGENO is 2 and the
				// next request asks for page 3.
				this.PAGENO++;
				break;
			default:
				break;
			}
			// Both indicators are ended on every message, including errors, so neither spinner is
			// left running.
			if (mListView != null) {
				mListView.onRefreshComplete();
				mListView.onLoadMoreComplete();
			}
			if (msg != null) {
				ToasUtils.Utils.showTxt(mActivity.get(), msg);
			}
		}
	}
}
