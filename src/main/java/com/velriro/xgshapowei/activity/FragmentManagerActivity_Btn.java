/*
 * Titled fragment host that adds a Public_Fragment only when the BundleBean type is 11. For any
 * other type the screen shows just the title bar.
 */
package com.velriro.xgshapowei.activity;

import android.support.v4.app.Fragment;

import com.velriro.xgshapowei.bean.BundleBean;
import com.velriro.xgshapowei.fragment.Public_Fragment;

/**
 * 类型 11 放公共服务, 其他类型只有标题
 */
public class FragmentManagerActivity_Btn extends FragmentManagerActivity_txt {

	@Override
	protected Fragment getFragment(BundleBean bean) {
		return bean.getType() == 11 ? new Public_Fragment() : null;
	}
}
