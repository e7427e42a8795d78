/*
 * Serializable holder of opening, closing and current times, all kept as strings, so any
 * comparison needs parsing by the caller.
 */
package com.velriro.xgshapowei.bean;

public class TimerBean extends BaseBean {
	private String openTime;
	private String closeTime;
	private String nowTime;

	public String getOpenTime() { return openTime; }
	public void setOpenTime(String openTime) { this.openTime = openTime; }
	public String getCloseTime() { return closeTime; }
	public void setCloseTime(String closeTime) { this.closeTime = closeTime; }
	public String getNowTime() { return nowTime; }
	public void setNowTime(String nowTime) { this.nowTime = nowTime; }
}
