/*
 * Singleton front for a private SharedPreferences file named app_config that holds the login type,
 * the login JSON and two JSON caches. It also reads the server URL from a JVM system property. The
 * instance keeps no Context, so every preference method reopens the file through the Context it is
 * given.
 */
package com.velriro.xgshapowei;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置与缓存
 */
public class AppConfig {

	private static final AppConfig instance = new AppConfig();

	public static AppConfig getInstance() {
		return instance;
	}

	private SharedPreferences sp(Context ctx) {
		return ctx.getSharedPreferences("app_config", Context.MODE_PRIVATE);
	}

	/** 服务器地址: 系统属性 xgshapowei.server, 默认本机 */
	public String getServer() {
		// The default applies whenever the property is unset, and this method needs no Context
		// because it never touches preferences.
		return System.getProperty("xgshapowei.server", "http://127.0.0.1:18080");
	}

	/** 登录类型, 0 为未登录 */
	public int getLoginType(Context ctx) {
		return sp(ctx).getInt("login_type", 0);
	}

	/** 登录用户的 JSON */
	public String getLoginJson(Context ctx) {
		return sp(ctx).getString("login_json", "");
	}

	/** 首页推荐文章缓存 */
	public String getTJWZCache(Context ctx) {
		return sp(ctx).getString("tjwz_cache", "");
	}

	public void setTJWZCache(Context ctx, String json) {
		// apply makes the new value visible to later getters at once, but writes it to disk
		// asynchronously without reporting failure.
		sp(ctx).edit().putString("tjwz_cache", json).apply();
	}

	/** 游沙坡尾分类缓存 */
	public String getYouCategorCache(Context ctx) {
		return sp(ctx).getString("you_category_cache", "");
	}

	public void setYouCategorCache(Context ctx, String json) {
		// This has the same apply behaviour as setTJWZCache, and it replaces any earlier category
		// JSON wholesale.
		sp(ctx).edit().putString("you_category_cache", json).apply();
	}
}
