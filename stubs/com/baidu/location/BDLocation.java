package com.baidu.location;

/** Stand-in for a Baidu location fix: only the city code is read. */
public class BDLocation {

	private String cityCode;

	public String getCityCode() {
		return cityCode;
	}
}
