/*
 * Plain holder describing one tab: its type, menu state, title, right-hand text, left and right
 * menu icon resource ids and the Fragment to show. Unlike the beans it does not extend BaseBean
 * and is not Serializable, so it cannot be put into an Intent extra, and it holds a live Fragment.
 */
package com.velriro.xgshapowei.bean;

import android.support.v4.app.Fragment;

public class TabFragment {
	private int type;
	private int menuState;
	private String title;
	private String right_txt_str;
	private int right_menuIConId;
	private int left_menuIConId;
	private Fragment mFragment;

	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getMenuState() { return menuState; }
	public void setMenuState(int menuState) { this.menuState = menuState; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getRight_txt_str() { return right_txt_str; }
	public void setRight_txt_str(String right_txt_str) { this.right_txt_str = right_txt_str; }
	public int getRight_menuIConId() { return right_menuIConId; }
	public void setRight_menuIConId(int right_menuIConId) { this.right_menuIConId = right_menuIConId; }
	public int getLeft_menuIConId() { return left_menuIConId; }
	public void setLeft_menuIConId(int left_menuIConId) { this.left_menuIConId = left_menuIConId; }
	public Fragment getmFragment() { return mFragment; }
	public void setmFragment(Fragment mFragment) { this.mFragment = mFragment; }
}
