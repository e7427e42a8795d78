/*
 * Shows the home grid of entry buttons and sends each tap to a category list or the scanner
 * screen. findBiyid binds six text entries and six tiles, setListener routes all twelve to
 * onClick, and setData loads the categories that four of the tiles need. Those categories come
 * from RequestCategoryHelp, which gets a bundled file name, the stored cache string and callbacks
 * that fetch from the network and save a non-empty result as JSON. The tiles that depend on the
 * categories do nothing while mYouBeans is still null.
 */
package com.velriro.xgshapowei.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.xgshapowei.AppConfig;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_Btn;
import com.velriro.xgshapowei.activity.FragmentManagerActivity_txt;
import com.velriro.xgshapowei.base.BaseFragment2;
import com.velriro.xgshapowei.bean.ArticleCategory;
import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.utils.RequestCategoryHelp;

import java.io.IOException;
import java.util.List;

public class Home_Layout_Fragment extends BaseFragment2 implements
		View.OnClickListener {
	private TextView tv_you;

	private TextView tv_chi;
	private TextView tv_zhu;
	private TextView tv_gou;
	private TextView tv_public;
	private TextView tv_safe;
	private RelativeLayout relay_ys, relay_ls, relay_xwc, relay_cj, relay_lx,
			relay_mj;
	/**
	 * Category list filled by getCache; it stays null if loading threw, and onClick reads it by
	 * position.
	 */
	private List<ArticleCategory> mYouBeans;

	@Override
	public View setContext(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.home_layout, container,
				false);
	}

	@Override
	public void initTopBar() {
	}

	@Override
	public void findBiyid() {
		tv_you = (TextView) view.findViewById(R.id.tv_you);
		tv_chi = (TextView) view.findViewById(R.id.tv_chi);
		tv_zhu = (TextView) view.findViewById(R.id.tv_zhu);
		tv_gou = (TextView) view.findViewById(R.id.tv_gou);
		tv_public = (TextView) view.findViewById(R.id.tv_public);
		tv_safe = (TextView) view.findViewById(R.id.tv_safe);

		relay_ys = (RelativeLayout) view.findViewById(R.id.relay_ys);
		relay_ls = (RelativeLayout) view.findViewById(R.id.relay_ls);
		relay_xwc = (RelativeLayout) view.findViewById(R.id.relay_xwc);
		relay_cj = (RelativeLayout) view.findViewById(R.id.relay_cj);
		relay_lx = (RelativeLayout) view.findViewById(R.id.relay_lx);
		relay_mj = (RelativeLayout) view.findViewById(R.id.relay_mj);
	}

	@Override
	public void setListener() {
		// Every view uses this fragment as its listener, so a view added in findBiyid also needs a
		// case in onClick.
		tv_you.setOnClickListener(this);
		tv_chi.setOnClickListener(this);
		tv_gou.setOnClickListener(this);
		tv_zhu.setOnClickListener(this);
		tv_public.setOnClickListener(this);
		tv_safe.setOnClickListener(this);
		relay_ys.setOnClickListener(this);
		relay_ls.setOnClickListener(this);
		relay_xwc.setOnClickListener(this);
		relay_cj.setOnClickListener(this);
		relay_lx.setOnClickListener(this);
		relay_mj.setOnClickListener(this);
	}

	@Override
	public void setData() {
		getCache();
	}

	/**
	 * Runs on each setData call. If the helper throws IOException, the trace is printed and
	 * mYouBeans keeps its previous value.
	 */
	public void getCache() {
		try {
			mYouBeans = RequestCategoryHelp.mUtils.getLocalCache(mContext,
					ArticleCategory.class, "youcategory.json",
					AppConfig.getInstance().getYouCategorCache(mContext),
					new RequestCategoryHelp.LocalCache<ArticleCategory>() {

						@Override
						public void requestHttpCache() {
							// Asks the helper to refresh the categories through mAbsHttpHelp;
							// nothing here assigns mYouBeans.
							RequestCategoryHelp.mUtils
									.requestYouCategotyData(mAbsHttpHelp,
											mContext);
						}

						@Override
						public void setLocalCache(
								List<ArticleCategory> mList) {
							// Null or empty lists are not written, so an existing cache is never
							// replaced by an empty one.
							if (mList != null && mList.size() > 0) {
								String toJson = JSONArray.toJSONString(mList);
								AppConfig.getInstance().setYouCategorCache(
										mContext, toJson);
							}
						}
					});
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onClick(View v) {
		// Built for every tap, even in cases that do not use it; the cases that use it skip the
		// launch when it is null.
		BundleBean mBundle = setBundleBean();
		switch (v.getId()) {
		case R.id.tv_you:
			goActivityForBundleBean(FragmentManagerActivity_txt.class,
					25, "游沙坡尾", null);
			break;
		// Food, lodging and shopping open the same type-26 list and are told apart by other_type
		// 1, 2 and 3.
		case R.id.tv_chi:
			if (mBundle != null) {
				mBundle.setTitle("特色美食");
				mBundle.setOther_type(1);
				mBundle.setType(26);
				goActivtiy(FragmentManagerActivity_txt.class, mBundle);
			}
			break;
		case R.id.tv_zhu:
			if (mBundle != null) {
				mBundle.setTitle("酒店住宿");
				mBundle.setOther_type(2);
				mBundle.setType(26);
				goActivtiy(FragmentManagerActivity_txt.class, mBundle);
			}
			break;
		case R.id.tv_gou:
			if (mBundle != null) {
				mBundle.setTitle("欢乐购");
				mBundle.setOther_type(3);
				mBundle.setType(26);
				goActivtiy(FragmentManagerActivity_txt.class, mBundle);
			}
			break;
		case R.id.tv_public:
			goActivityForBundleBean(FragmentManagerActivity_Btn.class,
					11, "公共设施", null);
			break;
		case R.id.tv_safe:
			// Opens the QR scanner with type 2 in the intent.
			Intent mIntent = new Intent(mContext, CaptureActivity.class);
			mIntent.putExtra("type", 2);
			startActivity(mIntent);
			break;
		// The tiles pick categories by fixed position, 0, 4, 2 and 1, so the history tile needs
		// the list to hold at least five entries.
		case R.id.relay_ys:
			if (mYouBeans != null) {
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						25, "艺术西区", mYouBeans.get(0));
			}
			break;
		case R.id.relay_ls:
			if (mYouBeans != null) {
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						25, "历史文化", mYouBeans.get(4));
			}

			break;
		case R.id.relay_xwc:
			// The tea and shop tiles share type 28 and are told apart by other_type 2 and 5.
			if (mBundle != null) {
				mBundle.setTitle("下午茶");
				mBundle.setOther_type(2);
				mBundle.setType(28);
				goActivtiy(FragmentManagerActivity_txt.class, mBundle);
			}

			break;
		case R.id.relay_cj:
			if (mBundle != null) {
				mBundle.setTitle("创意小店");
				mBundle.setOther_type(5);
				mBundle.setType(28);
				goActivtiy(FragmentManagerActivity_txt.class, mBundle);
			}
			break;
		case R.id.relay_lx:
			if (mYouBeans != null) {
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						25, "街巷之旅", mYouBeans.get(2));
			}

			break;
		case R.id.relay_mj:
			if (mYouBeans != null) {
				goActivityForBundleBean(FragmentManagerActivity_txt.class,
						25, "民间信仰", mYouBeans.get(1));
			}
			break;
		}
	}

}
