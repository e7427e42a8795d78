/*
 * Registers a listener with the Umeng update agent; the listener only logs whether the check
 * reported a newer version.
 */
package com.velriro.xgshapowei.utils;

import android.util.Log;

import com.umeng.update.UmengUpdateAgent;

public class Tools {

	public static final Tools tools = new Tools();

	/** 友盟更新: 结果只记日志 */
	public void umengUpdateListenerConfig() {
		UmengUpdateAgent.setUpdateListener(new UmengUpdateAgent.UmengUpdateListener() {
			@Override
			public void onUpdateReturned(boolean hasUpdate) {
				Log.i("Tools", hasUpdate ? "有新版本" : "已是最新版本");
			}
		});
	}
}
