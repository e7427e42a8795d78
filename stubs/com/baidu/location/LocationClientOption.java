package com.baidu.location;

/** Stand-in for the Baidu location request settings. */
public class LocationClientOption {

	private boolean needAddress;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}
}
