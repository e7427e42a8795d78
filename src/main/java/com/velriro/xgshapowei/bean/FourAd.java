/*
 * Serializable group of three AdBean slots, ad0 to ad2, each of which stays null until set.
 */
package com.velriro.xgshapowei.bean;

public class FourAd extends BaseBean {
	private AdBean ad0;
	private AdBean ad1;
	private AdBean ad2;

	public AdBean getAd0() { return ad0; }
	public void setAd0(AdBean ad0) { this.ad0 = ad0; }
	public AdBean getAd1() { return ad1; }
	public void setAd1(AdBean ad1) { this.ad1 = ad1; }
	public AdBean getAd2() { return ad2; }
	public void setAd2(AdBean ad2) { this.ad2 = ad2; }
}
