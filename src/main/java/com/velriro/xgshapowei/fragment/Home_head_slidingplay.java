/*
 * Runs the home slideshow: it fetches an ad list, shows it in a MySlidingPlayView, and routes a
 * tap on a slide to a page chosen by the ad's type. findBiyid creates mLists, which setData hands
 * to the request and which the 201 reply then passes to the play view. setListener builds
 * mPlayView, so it must run before any reply reaches mHandler.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.CouponDetailActivity;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_Btn;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_Btn_three;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_txt;
import com.velriro.xgshapowei.activity.GPZDetailActivity;
import com.velriro.xgshapowei.activity.ProduceDetailActivity;
import com.velriro.xgshapowei.activity.StringWebActivity;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.ActivityBean;
import com.velriro.xgshapowei.bean.AdBean;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.bean.Commonbean;
import com.velriro.xgshapowei.external.slidingplayview.AbSlidingPlayView;
import com.velriro.xgshapowei.external.slidingplayview.MySlidingPlayView;
import com.velriro.xgshapowei.utils.StringUtils;
import com.velriro.xgshapowei.utils.ToasUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Home_head_slidingplay extends BaseFragment2 {

	private MySlidingPlayView mPlayView;
	/**
	 * The same list instance is filled by the request and read by both the 201 handler and the
	 * click listener.
	 */
	private List<AdBean> mLists = null;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.ab_slidingplay_view, container, false);
	}

	@Override
	public void initTopBar() {

	}

	@Override
	public void findBiyid() {
		mLists = new ArrayList<AdBean>();
	}

	@Override
	public void setListener() {
		mPlayView = new MySlidingPlayView(view, app, mContext);
		mPlayView.getmSlidingPlayView().setPointVisibily(true);
		// The slide height is five sixteenths of the screen width, using integer division: a width
		// of 1080 gives 5400 / 16 = 337.
		int piw_h = AppContext.SCREEN_WIDTH * 5 / 16;
		mPlayView.setPhoto_height(piw_h);
		mPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

			@Override
			public void onClick(int position) {
				if (mLists != null && mLists.size() > 0) {

					Intent mIntent = null;
					// Looks up the ad by the clicked slide position, so that position must index
					// into mLists.
					AdBean mBean = mLists.get(position);
					// getLeixing must parse as an integer to choose the target. For types 1 to 5,
					// getLink must also parse as an integer id, while type 7 uses it unchanged as
					// a web URL.
					switch (Integer.parseInt(mBean.getLeixing())) {
					case 1:

						// 跳到拼团的活动详情
						Commonbean commonbean = new Commonbean();
						commonbean.setId(Integer.parseInt(mBean.getLink()));
						mIntent = new Intent();
						mIntent.setClass(mContext, GPZDetailActivity.class);
						mIntent.putExtra("type", 301);
						mIntent.putExtra("bean", commonbean);

						break;
					case 2:

						mIntent = new Intent();
						mIntent.setClass(mContext, CouponDetailActivity.class);
						mIntent.putExtra("id", Integer.parseInt(mBean.getLink()));

						break;
					case 3:

						// 跳到商品详情
						Commonbean commonbeans = new Commonbean();
						commonbeans.setId(Integer.parseInt(mBean.getLink()));
						mIntent = new Intent();
						mIntent.setClass(mContext, ProduceDetailActivity.class);
						mIntent.putExtra("bean", commonbeans);
						break;
					case 4:

						BundleBean mBundleBean = setBundleBean();
						ActivityBean activityBean = new ActivityBean();
						activityBean.setId(Integer.parseInt(mBean.getLink()));
						mBundleBean.setmBean(activityBean);

						String title = mBean.getItemtitle();
						if (StringUtils.mUtils.isEmptys(title)) {
							title = "活动详情";
						}
						mBundleBean.setTitle(title);
						mBundleBean.setType(1);
						// Types 4 and 5 launch through goActivtiy and return at once, skipping the
						// mIntent check at the end.
						goActivtiy(FragmentManagerActivity_Btn_three.class,mBundleBean);

						return;

					case 5:

						BundleBean mBundleBean2 = setBundleBean();
						mBundleBean2.setType(5);

						ActivityBean mActivityBean = new ActivityBean();
						mActivityBean.setId(Integer.parseInt(mBean.getLink()));
						mBundleBean2.setmBean(mActivityBean);
						String title2 = mBean.getItemtitle();
						if (StringUtils.mUtils.isEmptys(title2)) {
							title2 = "活动详情";
						}
						mBundleBean2.setTitle(title2);
						goActivtiy(FragmentManagerActivity_Btn.class,
								mBundleBean2);
						return;

					case 6:

						if (mBean != null) {
							if (StringUtils.mUtils.isEmptys(mBean.getSubTitle())) {
								mBean.setSubTitle("0元抢购");
							}
						}
						// If the subtitle is empty, the ad's subtitle is overwritten with the
						// default before it is passed as the page title.
						goActivityForBundleBean(FragmentManagerActivity_txt.class,
								12, mBean
										.getSubTitle(), null);

						break;

					case 7:
						BundleBean  mBean2 = new BundleBean();
						mBean2.setType(7);
						mBean2.setTitle(mBean.getItemtitle());
						mBean2.setUrl(mBean.getLink());
						goActivtiy(StringWebActivity.class, mBean2);

						break;

					default:
						break;
					}

					// Only types 1, 2 and 3 build mIntent. The other types either launch their
					// page themselves or, for an unknown type, do nothing.
					if (mIntent != null) {
						startActivity(mIntent);
					}

				}

			}
		});

	}

	/**
	 * 获取轮播图所需数据
	 */
	@Override
	public void setData() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("clientType", "android"));
		params.add(new BasicNameValuePair("code", "AND0013"));
		params.add(new BasicNameValuePair("cityCode", AppContext.cityCode));
		params.add(new BasicNameValuePair("pageSize", "19"));
		params.add(new BasicNameValuePair("pageNo", "0"));
		mAbsHttpHelp.requesHomeAdList(mHandler, mLists, params, AdBean.class,
				201);
	}

	private Handler mHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message message) {
			String msg = null;
			switch (message.what) {
			case 10:

				msg = "可能网络异常，请重试！";
				break;

			case 12:

				msg = "操作失败，请重试！";
				break;

			case 13:

				// Code 13 clears the slideshow by passing nulls, while 201 shows the filled list.
				mPlayView.addADPhoto(null, null);
				break;

			case 14:

				msg = "解析数据异常！";
				break;
			case 201:
				mPlayView.addADPhoto(mLists, "0");
				break;
			default:
				break;
			}
			// The dialog is dismissed for every reply code, including unknown ones, before any
			// toast is shown.
			dismissDialog();
			if (msg != null) {
				ToasUtils.Utils.showTxt(mContext, msg);
			}
			return false;
		}
	});
}
