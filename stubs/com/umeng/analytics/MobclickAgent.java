package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics (not served by any registry): each call is only logged.
 */
public class MobclickAgent {

	private static void log(String call) {
		Log.i("MobclickAgent", call);
	}

	public static void setDebugMode(boolean debug) {
		log("setDebugMode " + debug);
	}

	public static void updateOnlineConfig(Context context) {
		log("updateOnlineConfig");
	}

	public static void openActivityDurationTrack(boolean open) {
		log("openActivityDurationTrack " + open);
	}

	/**
	 * Umeng's SDK starts session tracking here; this stub only logs the activity name.
	 */
	public static void onResume(Context context) {
		log("onResume " + context.getClass().getSimpleName());
	}

	public static void onPause(Context context) {
		log("onPause " + context.getClass().getSimpleName());
	}

	public static void onKillProcess(Context context) {
		log("onKillProcess");
	}
}
