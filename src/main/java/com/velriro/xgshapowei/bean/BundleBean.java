/*
 * Serializable bundle passed between screens under the bean extra. Its type picks the fragment in
 * the FragmentManagerActivity hosts, other_type picks the subject for types 26 and 28, and mBean
 * carries any payload.
 */
package com.velriro.xgshapowei.bean;

public class BundleBean extends BaseBean {
	private int id;
	private String title;
	private String url;
	private int type;
	private int other_type;
	private BaseBean mBean;

	public int getId() { return id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getOther_type() { return other_type; }
	public void setOther_type(int other_type) { this.other_type = other_type; }
	public BaseBean getmBean() { return mBean; }
	public void setmBean(BaseBean mBean) { this.mBean = mBean; }
}
