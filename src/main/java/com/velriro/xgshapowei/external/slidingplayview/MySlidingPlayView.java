/*
 * Wraps the AbSlidingPlayView found inside a given view and turns a list of ads into image pages
 * for it. Height and click-listener calls pass straight through to that view. addADPhoto builds
 * one center-cropped ImageView per ad and hands the whole list to setPages, which replaces the old
 * pages.
 */
package com.velriro.xgshapowei.external.slidingplayview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.bean.AdBean;
import com.velriro.xgshapowei.utils.ImageHelp;
import com.velriro.xgshapowei.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播: 找到 view 中的 AbSlidingPlayView, 每个广告一张图
 */
public class MySlidingPlayView {

	private final AbSlidingPlayView mSlidingPlayView;
	private final Context mContext;

	public MySlidingPlayView(View view, AppContext app, Context context) {
		// The given view must contain this id; if it doesn't, findViewById returns null and every
		// later call here throws.
		mSlidingPlayView = (AbSlidingPlayView) view.findViewById(R.id.mAbSlidingPlayView);
		mContext = context;
	}

	public AbSlidingPlayView getmSlidingPlayView() {
		return mSlidingPlayView;
	}

	public void setPhoto_height(int height) {
		mSlidingPlayView.setPageHeight(height);
	}

	public void setOnItemClickListener(AbSlidingPlayView.AbOnItemClickListener listener) {
		mSlidingPlayView.setOnItemClickListener(listener);
	}

	/** 每个广告一张图; list 为 null 时只有一张默认图 */
	public void addADPhoto(List<AdBean> list, String type) {
		List<View> views = new ArrayList<View>();
		if (list == null) {
			views.add(photo(null));
		} else {
			for (AdBean ad : list) {
				// An ad with a blank image name gets a null URL and so shows the default image; an
				// empty list, unlike null, gives no pages at all.
				views.add(photo(StringUtils.mUtils.getHTTP_LXQ_AD_PIC_URL(ad.getItemurl())));
			}
		}
		mSlidingPlayView.setPages(views);
	}

	private ImageView photo(String url) {
		ImageView iv = new ImageView(mContext);
		iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
		if (url == null) {
			iv.setImageResource(R.drawable.default_long_big);
		} else {
			ImageHelp.Load(url, iv);
		}
		return iv;
	}
}
