package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for Umeng's update check (not served by any registry): there is no update server
 * here, so every check finds no update.
 */
public class UmengUpdateAgent {

	public interface UmengUpdateListener {
		void onUpdateReturned(boolean hasUpdate);
	}

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(false);
		}
	}
}
