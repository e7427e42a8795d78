/*
 * Singleton wrapper around the app's location client. Listener registers a callback that copies
 * each non-blank city code into the static AppContext.cityCode, which other code reads when it
 * builds requests. initLocation applies the options and starts the client, and stop just stops it.
 */
package com.velriro.xgshapowei.utils;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.velriro.xgshapowei.AppContext;

/**
 * 百度定位: 定位到城市后更新请求用的城市编码
 */
public class BaiduLocationHelp {

	private static final BaiduLocationHelp instance = new BaiduLocationHelp();

	public static BaiduLocationHelp getInstance() {
		return instance;
	}

	/**
	 * Each call adds one more listener to the app's client, and no method here removes it.
	 */
	public void Listener(Activity activity) {
		((AppContext) activity.getApplication()).mLocationClient
				.registerLocationListener(new BDLocationListener() {
					@Override
					public void onReceiveLocation(BDLocation location) {
						// A null location or a blank city code leaves the last known city code in
						// place.
						if (location != null && !StringUtils.mUtils.isEmptys(location.getCityCode())) {
							AppContext.cityCode = location.getCityCode();
						}
					}
				});
	}

	/** option 为 null 时用需要地址的默认设置, 然后开始定位 */
	public void initLocation(AppContext app, LocationClient client, LocationClientOption option) {
		if (option == null) {
			option = new LocationClientOption();
			// The default only turns on address details; every other option keeps the client's own
			// default.
			option.setIsNeedAddress(true);
		}
		client.setLocOption(option);
		client.start();
	}

	public void stop(Context context, LocationClient client) {
		client.stop();
	}
}
