/*
 * Bottom bar of four equally wide text tabs, each paired with a TabFragment built in onCreate. A
 * tap runs fragmentOnClick, which colours the chosen label and makes that tab current. It then
 * asks the host activity, which must implement TabFragmentChange, to swap from the old tab's
 * fragment to the new one. onActivityCreated selects tab 0 when no tab is current yet. Tab 2 sits
 * behind a login check, and after it is shown its pending transactions are executed so that its
 * ReFreshDate can run.
 */
package com.velriro.xgshapowei.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.bean.TabFragment;
import com.velriro.xgshapowei.interfaces.FragmentOnClick;
import com.velriro.xgshapowei.interfaces.TabFragmentChange;
import com.velriro.xgshapowei.utils.LoginHelp;

/**
 * 底部四个标签: 选中时交给 Activity 的 ChangeFragment 显示; 优惠需要登录
 */
public class Fragment_main_bottom_tab extends Fragment implements FragmentOnClick {

	private static final String[] NAMES = { "首页", "商超", "优惠", "公共" };

	/**
	 * Indexed like NAMES: mTabs[i] and mTexts[i] both belong to the label NAMES[i].
	 */
	private final TabFragment[] mTabs = new TabFragment[NAMES.length];
	private final TextView[] mTexts = new TextView[NAMES.length];
	private TabFragment mCurrent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Home_home_Fragment2 home = new Home_home_Fragment2();
		// The home tab gets its TabFragment from the fragment itself, not from tab().
		mTabs[0] = home.getTabFragment(home);
		mTabs[1] = tab(102, 4, null, null, R.drawable.ic_search, Home_shangchao_Fragment.newInstance());
		mTabs[2] = tab(103, 1, "优惠券", "消息", 0, PushCouponFragment.newInstance(103));
		mTabs[3] = tab(104, 2, "公共服务", null, R.drawable.ic_help, new Public_Fragment());
	}

	private static TabFragment tab(int type, int menuState, String title, String rightText,
			int rightIcon, Fragment fragment) {
		TabFragment tab = new TabFragment();
		tab.setType(type);
		tab.setMenuState(menuState);
		tab.setTitle(title);
		tab.setRight_txt_str(rightText);
		tab.setRight_menuIConId(rightIcon);
		tab.setmFragment(fragment);
		return tab;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LinearLayout bar = new LinearLayout(getActivity());
		for (int i = 0; i < NAMES.length; i++) {
			final int pos = i;
			mTexts[i] = new TextView(getActivity());
			mTexts[i].setText(NAMES[i]);
			mTexts[i].setGravity(Gravity.CENTER);
			mTexts[i].setPadding(0, 24, 0, 24);
			mTexts[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					fragmentOnClick(pos);
				}
			});
			bar.addView(mTexts[i], new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		return bar;
	}

	/** 首页在开始时显示 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (mCurrent == null) {
			fragmentOnClick(0);
		}
	}

	/** 选中第 id 个标签 */
	@Override
	public void fragmentOnClick(int id) {
		// When the login check fails, the method returns before any state changes, so the previous
		// tab stays current and highlighted.
		if (id == 2 && !LoginHelp.mHelp.isLogin((AppContext) getActivity().getApplication(),
				getActivity())) {
			return;
		}
		// The old tab is saved before mCurrent moves so that ChangeFragment receives both; on the
		// very first selection old is null.
		TabFragment old = mCurrent;
		mCurrent = mTabs[id];
		for (int i = 0; i < mTexts.length; i++) {
			mTexts[i].setTextColor(i == id ? Color.rgb(30, 136, 229) : Color.DKGRAY);
		}
		((TabFragmentChange) getActivity()).ChangeFragment(old, mCurrent);
		// Only the coupon tab needs this refresh; the cast depends on tab 2 holding the
		// PushCouponFragment created in onCreate.
		if (id == 2) {
			// 优惠券的视图在事务执行后才有
			getFragmentManager().executePendingTransactions();
			((PushCouponFragment) mCurrent.getmFragment()).ReFreshDate();
		}
	}
}
