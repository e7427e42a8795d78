/*
 * Serializable record used both for a subject and for each shop in it, so it nests a list of its
 * own type. The shop details sit in jsonShop. With fastjson, the JSON key list maps to
 * subjectShopList, and other fields use their own names.
 */
package com.velriro.xgshapowei.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/** 专题(带其店铺列表, 接口中的键为 list)或专题中的一个店铺 */
public class ProjectShopBean extends BaseBean {
	private Commonbean jsonShop;
	private String detail;
	private String picUrl;
	private int isEnjoy;
	private int totalSubjectShop;
	/**
	 * Without this annotation, fastjson would look for a subjectShopList key and leave the field
	 * null.
	 */
	@JSONField(name = "list")
	private List<ProjectShopBean> subjectShopList;

	public Commonbean getJsonShop() { return jsonShop; }
	public void setJsonShop(Commonbean jsonShop) { this.jsonShop = jsonShop; }
	public String getDetail() { return detail; }
	public void setDetail(String detail) { this.detail = detail; }
	public String getPicUrl() { return picUrl; }
	public void setPicUrl(String picUrl) { this.picUrl = picUrl; }
	public int getIsEnjoy() { return isEnjoy; }
	public void setIsEnjoy(int isEnjoy) { this.isEnjoy = isEnjoy; }
	public int getTotalSubjectShop() { return totalSubjectShop; }
	public void setTotalSubjectShop(int totalSubjectShop) { this.totalSubjectShop = totalSubjectShop; }
	public List<ProjectShopBean> getSubjectShopList() { return subjectShopList; }
	public void setSubjectShopList(List<ProjectShopBean> subjectShopList) { this.subjectShopList = subjectShopList; }
}
