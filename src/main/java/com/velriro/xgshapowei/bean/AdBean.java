/*
 * Serializable holder for one advertisement item: its leixing, link, item title, subtitle and item
 * URL. Each is a plain string with a getter and setter and no checks, and unset fields stay null.
 */
package com.velriro.xgshapowei.bean;

public class AdBean extends BaseBean {
	private String leixing;
	private String link;
	private String itemtitle;
	private String subTitle;
	private String itemurl;

	public String getLeixing() { return leixing; }
	public void setLeixing(String leixing) { this.leixing = leixing; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public String getItemtitle() { return itemtitle; }
	public void setItemtitle(String itemtitle) { this.itemtitle = itemtitle; }
	public String getSubTitle() { return subTitle; }
	public void setSubTitle(String subTitle) { this.subTitle = subTitle; }
	public String getItemurl() { return itemurl; }
	public void setItemurl(String itemurl) { this.itemurl = itemurl; }
}
