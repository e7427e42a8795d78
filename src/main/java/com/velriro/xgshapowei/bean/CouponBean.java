/*
 * Serializable coupon record with a coupon id, a title and a shop name; CouponListAdapter shows
 * the two strings in each row.
 */
package com.velriro.xgshapowei.bean;

public class CouponBean extends BaseBean {
	private int couponid;
	private String title;
	private String shopName;

	public int getCouponid() { return couponid; }
	public void setCouponid(int couponid) { this.couponid = couponid; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getShopName() { return shopName; }
	public void setShopName(String shopName) { this.shopName = shopName; }
}
