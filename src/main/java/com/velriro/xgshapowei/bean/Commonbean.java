/*
 * Serializable shop record with an integer id and a shop name, which GpzListViewAdapter shows.
 */
package com.velriro.xgshapowei.bean;

public class Commonbean extends BaseBean {
	private int id;
	private String shopName;

	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public String getShopName() { return shopName; }
	public void setShopName(String shopName) { this.shopName = shopName; }
}
