package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ShareSDK social sharing SDK (not served by any registry): keeps one Platform
 * per name from initSDK to stopSDK and reaches no network.
 */
public class ShareSDK {

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
	private static boolean started;

	public static synchronized void initSDK(Context context) {
		platforms.clear();
		started = true;
	}

	/** No network here: the timeouts have nothing to act on. */
	public static void setConnTimeout(int ms) {
	}

	public static void setReadTimeout(int ms) {
	}

	public static synchronized void stopSDK(Context context) {
		started = false;
	}

	public static synchronized boolean isStarted() {
		return started;
	}

	public static synchronized Platform getPlatform(Context context, String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(context, name);
			platforms.put(name, platform);
		}
		return platform;
	}
}
