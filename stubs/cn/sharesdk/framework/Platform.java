package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for a ShareSDK platform: its stored account (in preferences, empty until something
 * stores a user name) and a share call that keeps what it was handed instead of posting it.
 */
public class Platform {

	private final PlatformDb db;
	private ShareParams shared;

	Platform(Context context, String name) {
		db = new PlatformDb(context.getSharedPreferences("sharesdk_" + name, Context.MODE_PRIVATE));
	}

	public PlatformDb getDb() {
		return db;
	}

	public void share(ShareParams params) {
		shared = params;
	}

	/** What the last share call handed over, or null. */
	public ShareParams getShared() {
		return shared;
	}

	public static class PlatformDb {
		private final SharedPreferences prefs;

		PlatformDb(SharedPreferences prefs) {
			this.prefs = prefs;
		}

		public String getUserName() {
			return prefs.getString("userName", "");
		}

		public void putUserName(String userName) {
			prefs.edit().putString("userName", userName).commit();
		}
	}

	public static class ShareParams {
		private String title, text, url, site;
		private byte[] imageData;

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getText() { return text; }
		public void setText(String text) { this.text = text; }
		public String getUrl() { return url; }
		public void setUrl(String url) { this.url = url; }
		public String getSite() { return site; }
		public void setSite(String site) { this.site = site; }
		public byte[] getImageData() { return imageData; }
		public void setImageData(byte[] imageData) { this.imageData = imageData; }
	}
}
