/*
 * Titled fragment host whose getFragment always returns null, so its subclasses show only the
 * title bar over an empty container.
 */
package com.velriro.xgshapowei.activity;

import android.support.v4.app.Fragment;

import com.velriro.xgshapowei.bean.BundleBean;

/**
 * 活动详情: 只有标题
 */
public class FragmentManagerActivity_Btn_three extends FragmentManagerActivity_txt {

	@Override
	protected Fragment getFragment(BundleBean bean) {
		return null;
	}
}
