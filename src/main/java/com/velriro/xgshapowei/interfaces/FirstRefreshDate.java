/*
 * A single callback that receives the id of the newly checked option.
 */
package com.velriro.xgshapowei.interfaces;

/** 标题栏单选切换时刷新当前页 */
public interface FirstRefreshDate {
	void ReFreshDate(int checkedId);
}
