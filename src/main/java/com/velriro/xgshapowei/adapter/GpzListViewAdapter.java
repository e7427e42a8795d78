/*
 * Fills reused project_item rows with a shop name and a fixed long default picture, and hides the
 * enjoy icon. Storage and view reuse come from AbsCommonAdapter.
 */
package com.velriro.xgshapowei.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.R;
import com.velriro.xgshapowei.base.AbsCommonAdapter;
import com.velriro.xgshapowei.bean.Commonbean;
import com.velriro.xgshapowei.utils.AbsViewHolder;

/**
 * 商超店铺的行: 店名与默认图
 */
public class GpzListViewAdapter extends AbsCommonAdapter<Commonbean> {

	public GpzListViewAdapter(Context context, int type, AppContext app) {
		super(context, R.layout.project_item, app);
	}

	@Override
	public void convert(AbsViewHolder helper, Commonbean item, int pos) {
		((TextView) helper.getView(R.id.tv_name)).setText(item.getShopName());
		((ImageView) helper.getView(R.id.iv_pic)).setImageResource(R.drawable.default_long_big);
		// The icon is hidden on every bind, so a recycled row never shows it.
		helper.getView(R.id.iv_enjoy).setVisibility(View.GONE);
	}
}
