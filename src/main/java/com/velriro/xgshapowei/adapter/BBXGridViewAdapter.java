/*
 * Fixed five-label ArrayAdapter over the public_item layout. This constructor gives ArrayAdapter
 * no text view id, so the layout's root must be a TextView.
 */
package com.velriro.xgshapowei.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velriro.xgshapowei.R;

/**
 * 公共服务的五项, 顺序与 Public_Fragment 的位置一致
 */
public class BBXGridViewAdapter extends ArrayAdapter<String> {

	public BBXGridViewAdapter(Context context) {
		super(context, R.layout.public_item, new String[] { "交通设施", "警民服务", "扫一扫",
				"公厕引导", "生活服务" });
	}
}
