/*
 * Shows a paged list of index articles under a header that holds a slideshow fragment and a link
 * to a category list. The base list class drives it: setData schedules the first refresh,
 * requestData fetches each page, addData passes results to the adapter built in getAdapter, and
 * tapping a row opens the article in a web activity. The first requestData call is served from a
 * locally cached JSON list when one exists. addData rewrites that cache on every non-appending
 * batch, so the next first load shows the last refreshed page.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.velriro.xgshapowei.AppConfig;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.ArticleWebActivity;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_txt;
import com.velriro.xgshapowei.base.AbsCommonAdapter;
import com.velriro.xgshapowei.base.BaseListFragment;
import com.velriro.xgshapowei.bean.ArticleBean;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.bean.TabFragment;
import com.velriro.xgshapowei.utils.AbsViewHolder;
import com.velriro.xgshapowei.utils.DisplayUtil;
import com.velriro.xgshapowei.utils.ImageHelp;
import com.velriro.xgshapowei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_Home_Fragment extends BaseListFragment<ArticleBean> {
	/**
	 * Built in getAdapter and used by the click, add and clear paths, so those paths need
	 * getAdapter to have run first.
	 */
	private AbsCommonAdapter<ArticleBean> mAdapter;
	/**
	 * Header slideshow fragment, looked up in addHeadView; requestData reloads it only when that
	 * lookup found it.
	 */
	private Home_head_slidingplay mSlidingplay;
	private int type = -1;
	/**
	 * False until the first requestData call, which is the only call that may read the cache.
	 */
	private boolean isFirst = false;

	public static Home_Home_Fragment newInstance(int type) {
		Home_Home_Fragment f = new Home_Home_Fragment();
		Bundle b = new Bundle();
		b.putInt("type", type);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void findBiyid() {

	}

	@Override
	public void setListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				Intent mIntent = new Intent(mContext, ArticleWebActivity.class);
				BundleBean mBean = setBundleBean();
				// list position is offset by the header rows
				ArticleBean mArticleBean = mAdapter.getItem(pos - 2);
				// The bundle carries the article's title, the whole bean and a web URL built from
				// the article id.
				mBean.setTitle(mArticleBean.getTitle());
				mBean.setmBean(mArticleBean);
				mBean.setUrl(StringUtils.mUtils.getLHZS_WebURL(mArticleBean
						.getArticleId() + ""));
				mIntent.putExtra("bean", mBean);
				startActivity(mIntent);

			}
		});
	}

	@Override
	public void setData() {
		// Defers the first ReFreshDate by 100 ms through mHandler, so it runs on a later pass of
		// that handler's queue instead of inside setData.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				ReFreshDate();
			}
		}, 100);
	}

	/**
	 * Query for one page: the page number from index, a fixed page size of 20, and isIndex and
	 * status both set to 1; for index 3 the request carries pageNo=3.
	 */
	private List<NameValuePair> getListParams(int index) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("pageNo", index + ""));
		params.add(new BasicNameValuePair("pageSize", "20"));
		params.add(new BasicNameValuePair("isIndex", "1"));
		params.add(new BasicNameValuePair("status", "1"));
		return params;
	}

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.common_pull_listview, container,
				false);
	}

	@Override
	public ListAdapter getAdapter(List<ArticleBean> mLists) {
		// The thumbnail is 100 dp wide and 0.67 times as tall: if dip2px gives 200 px, the height
		// is (int) 134.0 = 134.
		int pic_w = DisplayUtil.dip2px(mContext, 100);
		int pic_h = (int) (pic_w * 0.67);
		// One LayoutParams instance is made per getAdapter call and handed to the image view of
		// every row.
		final RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(
				pic_w, pic_h);
		mAdapter = new AbsCommonAdapter<ArticleBean>(mContext,
				R.layout.article_list_item, app) {

			@Override
			public void convert(AbsViewHolder helper, ArticleBean item, int pos) {
				TextView tv_title = helper.getView(R.id.tv_title);
				TextView tv_num = helper.getView(R.id.tv_num);
				TextView tv_desc = helper.getView(R.id.tv_desc);
				ImageView iv_pic = helper.getView(R.id.iv_pic,
						mParams);

				tv_title.setText(item.getTitle());

				String num = item.getViews();
				// A missing view count shows as 0, and missing content shows a placeholder text.
				if (StringUtils.mUtils.isEmptys(num)) {
					num = "0";
				}
				tv_num.setText(num + "查看");
				String desc = item.getContent();
				if (StringUtils.mUtils.isEmptys(desc)) {
					desc = "暂无描述";
				}
				tv_desc.setText(desc);

				String url = item.getIsfrontcover();
				// With a cover name, the image URL is built from the article id and that name;
				// without one, the default drawable is shown.
				if (!StringUtils.mUtils.isEmptys(url)) {

					ImageHelp.Load(StringUtils.mUtils.getLHXS_WZ_PIC(
							item.getArticleId(), item.getIsfrontcover()),
							iv_pic);
				} else {
					iv_pic.setImageResource(R.drawable.default_big);
				}

			}
		};
		return mAdapter;
	}

	@Override
	public boolean isLoad() {
		return true;
	}

	@Override
	public void requestData(Handler mHandler, int Page, int state,
			List<ArticleBean> mLists) {
		// After the first call every page goes to the network, and a call with state 201 also
		// makes the slideshow reload its data.
		if (isFirst) {
			requestListData(mHandler, Page, state, mLists);
			if (state == 201 && mSlidingplay != null) {
				mSlidingplay.setData();
			}
		} else {
			// first load uses the cached list when there is one
			isFirst = true;
			// An empty cache falls back to the network; otherwise the stored JSON is parsed into
			// ArticleBean items and delivered with the same handler, list and state.
			String json = AppConfig.getInstance().getTJWZCache(mContext);
			if (StringUtils.mUtils.isEmptys(json)) {
				requestListData(mHandler, Page, state, mLists);
			} else {
				mAbsHttpHelp.getLocalList(mHandler, mLists, ArticleBean.class,
						json, state);

			}
		}
	}

	private void requestListData(Handler mHandler, int Page, int state,
			List<ArticleBean> mLists) {
		// Sends the page query built by getListParams; mHandler and state are passed along for the
		// result.
		mAbsHttpHelp.requestArticleInIndex(mHandler, mLists,
				getListParams(Page), ArticleBean.class, state);
	}

	@Override
	public void addData(List<ArticleBean> mLists, boolean append) {
		// Only batches with append false are serialized, and each one replaces the stored list.
		// The first requestData call shows that stored list.
		if (!append) {
			AppConfig.getInstance().setTJWZCache(mContext,
					JSONArray.toJSONString(mLists));
		}
		mAdapter.addData(mLists, append);
	}

	@Override
	public void clearData(boolean isRefresh) {
		mAdapter.clearData(isRefresh);
	}

	@Override
	public View addHeadView() {
		View view_head = mInflater.inflate(R.layout.home_list_head, null);
		TextView tv_you_more = (TextView) view_head
				.findViewById(R.id.tv_you_more);
		// The more link opens the same type-25 category screen as the tv_you entry in
		// Home_Layout_Fragment.
		tv_you_more.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						25, "游沙坡尾", null);
			}
		});
		// The lookup runs only while the field is null, so a later header rebuild keeps the first
		// fragment found.
		if (mSlidingplay == null) {
			mSlidingplay = (Home_head_slidingplay) getChildFragmentManager()
					.findFragmentById(R.id.fragment_slidingplay);
		}
		return view_head;
	}

	@Override
	protected View addFootView() {
		return null;
	}

	/**
	 * Wraps the given fragment in a tab descriptor with menu state 5, type 101, search and scan
	 * icons and a fixed title.
	 */
	public TabFragment getTabFragment(Fragment mFragment_) {
		TabFragment mFragment = new TabFragment();
		mFragment.setMenuState(5);
		mFragment.setmFragment(mFragment_);
		mFragment.setRight_menuIConId(R.drawable.ic_scan);
		mFragment.setLeft_menuIConId(R.drawable.ic_search);
		mFragment.setType(101);
		mFragment.setTitle("发现沙坡尾");
		return mFragment;
	}

	

}
