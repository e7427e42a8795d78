/*
 * Fills reused article_list_item rows with a coupon's title and shop name and a fixed default
 * picture. Data storage and row reuse come from AbsCommonAdapter.
 */
package com.velriro.xgshapowei.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.AbsCommonAdapter;
import com.velriro.xgshapowei.bean.CouponBean;
import com.velriro.xgshapowei.utils.AbsViewHolder;

/**
 * 会员优惠券的行: 券名与店名
 */
public class CouponListAdapter extends AbsCommonAdapter<CouponBean> {

	public CouponListAdapter(Context context) {
		// This throws ClassCastException unless the application object is an AppContext.
		super(context, R.layout.article_list_item, (AppContext) context.getApplicationContext());
	}

	/**
	 * The picture is reset on every bind, so a recycled row cannot keep an image from an earlier
	 * item.
	 */
	@Override
	public void convert(AbsViewHolder helper, CouponBean item, int pos) {
		((TextView) helper.getView(R.id.tv_title)).setText(item.getTitle());
		((TextView) helper.getView(R.id.tv_desc)).setText(item.getShopName());
		((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.drawable.default_big);
	}
}
