package com.velriro.xgshapowei.interfaces;

/** 选中底部第 id 个标签 */
public interface FragmentOnClick {
	void fragmentOnClick(int id);
}
