/*
 * Application subclass created once per process. It records the screen width in a static field,
 * creates a Baidu LocationClient and registers a receiver that only logs connectivity changes.
 * Activities, fragments and adapters cast the application to this type to read the logged-in user
 * and the auto load-more flag.
 */
package com.velriro.xgshapowei;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.velriro.xgshapowei.bean.UserInfo;

/**
 * 应用全局对象
 */
public class AppContext extends Application {

	/** 屏幕宽度(px) */
	public static int SCREEN_WIDTH;
	/** 请求时发送的城市编码 */
	public static String cityCode = "350200";

	public LocationClient mLocationClient;
	/** 列表滑到底部时自动加载更多 */
	public boolean isLoadMore = true;
	/** 登录的用户, 未登录为null */
	public UserInfo info;

	private BroadcastReceiver mNetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// getActiveNetworkInfo returns null when no network is active, so the null check must
			// come first, and in that case the log prints false.
			NetworkInfo net = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			Log.i("AppContext", "network connected: " + (net != null && net.isConnected()));
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
		mLocationClient = new LocationClient(this);
		// The receiver stays registered for the process lifetime; calling unRegisterReceiverNet
		// twice throws IllegalArgumentException because the receiver is no longer registered.
		registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public void unRegisterReceiverNet() {
		unregisterReceiver(mNetReceiver);
	}
}
