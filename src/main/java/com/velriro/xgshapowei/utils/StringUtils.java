/*
 * Shared helpers for blank checks, date formatting and server URLs built on AppConfig's server
 * base. Every picture helper goes through getPic, so all of them give the same URL for the same
 * name whatever id they are passed.
 */
package com.velriro.xgshapowei.utils;

import com.velriro.xgshapowei.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 字符串、日期与服务器地址
 */
public class StringUtils {

	public static final StringUtils mUtils = new StringUtils();

	/** null 或只有空白 */
	public boolean isEmptys(String str) {
		return str == null || str.trim().length() == 0;
	}

	public String getData(Date date) {
		// A new formatter is made on each call, so no SimpleDateFormat instance is shared between
		// threads.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
	}

	public String getData(SimpleDateFormat format, long time) {
		return format.format(new Date(time));
	}

	/** 文章网页 */
	public String getLHZS_WebURL(String articleId) {
		return AppConfig.getInstance().getServer() + "/article/web?id=" + articleId;
	}

	/** 文章图片 */
	public String getLHXS_WZ_PIC(int articleId, String name) {
		return getPic(name);
	}

	/** 广告图片 */
	public String getHTTP_LXQ_AD_PIC_URL(String name) {
		return getPic(name);
	}

	/** 专题中店铺的图片 */
	public String getLHXS_ZT_SHOP_PIC(int shopId, String name) {
		return getPic(name);
	}

	/** 专题图片 */
	public String getLHXS_ZT_PIC(String name) {
		return getPic(name);
	}

	/** 服务器上的图片地址, 没有图片名时为 null */
	private String getPic(String name) {
		// Example: name a.jpg with server S gives S/pic/a.jpg; a null or blank name gives null.
		return isEmptys(name) ? null : AppConfig.getInstance().getServer() + "/pic/" + name;
	}
}
