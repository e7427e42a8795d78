/*
 * The bottom bar passes the previous tab, which is null on first use, and the new tab.
 */
package com.velriro.xgshapowei.interfaces;

import com.velriro.xgshapowei.bean.TabFragment;

/** 底部标签切换时由 Activity 替换显示的 Fragment */
public interface TabFragmentChange {
	void ChangeFragment(TabFragment oldFragment, TabFragment mCurrentFragment);
}
