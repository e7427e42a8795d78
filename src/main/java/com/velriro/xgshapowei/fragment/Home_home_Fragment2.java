/*
 * Hosts the home page. It looks up two child fragments declared in its layout, the slideshow and
 * the list, and wires a pull-to-refresh header that reloads both. setData starts a header refresh
 * shortly after setup. getTabFragment builds the tab descriptor that pairs a given fragment with
 * this page's title and menu icons.
 */
package com.velriro.xgshapowei.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.TabFragment;
import com.velriro.xgshapowei.external.pullview.AbPullToRefreshView;

public class Home_home_Fragment2 extends BaseFragment2 implements
		View.OnClickListener {

	private Home_head_slidingplay mSlidingplay;
	private Home_ListView_Fragment fragment_list;
	private AbPullToRefreshView mAbPullToRefreshView = null;

	@Override
	public void onClick(View v) {

	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.main_home_2, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		// The null checks keep the existing child references if findBiyid runs again.
		if (mSlidingplay == null) {
			mSlidingplay = (Home_head_slidingplay) getChildFragmentManager()
					.findFragmentById(R.id.fragment_slidingplay);
		}
		if (fragment_list == null) {
			fragment_list = (Home_ListView_Fragment) getChildFragmentManager()
					.findFragmentById(R.id.fragment_list);
		}

		initListView();
	}

	@Override
	public void setListener() {
	}

	@Override
	public void setData() {

		// new Handler() is bound to the calling thread's looper, and the call runs 100 ms later.
		// It uses mAbPullToRefreshView, which initListView must already have set.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mAbPullToRefreshView.headerRefreshing();
			}
		}, 100);
	}

	/**
	 * 初始化下拉刷新控件
	 */
	private void initListView() {
		// 下拉刷新
		mAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		// Only pull-down refresh is used, so load-more at the bottom is turned off.
		mAbPullToRefreshView.setLoadMoreEnable(false);
		mAbPullToRefreshView.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {

			@Override
			public void onHeaderRefresh(AbPullToRefreshView view) {
				// Each child is reloaded only if its layout lookup succeeded.
				if (mSlidingplay != null) {
					mSlidingplay.setData();
				}
				if (fragment_list != null) {
					fragment_list.setData();
				}

				// The refresh is marked finished right after the requests are sent, without
				// waiting for their replies.
				mAbPullToRefreshView.onHeaderRefreshFinish();

			}
		});

		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				getResources().getDrawable(R.drawable.progressbar_bg));
	}
	
	public TabFragment getTabFragment(Fragment mFragment_) {
        TabFragment mFragment = new TabFragment();
        mFragment.setMenuState(5);// 设置下菜单
        mFragment.setmFragment(mFragment_);
        mFragment.setRight_menuIConId(R.drawable.ic_scan);
        mFragment.setLeft_menuIConId(R.drawable.ic_search);
        mFragment.setType(101);
        mFragment.setTitle("发现沙坡尾");
        return mFragment;
    }

}
