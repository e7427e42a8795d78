/*
 * Login state is the info field on the app object: non-null means logged in. setUserInfo and
 * cancelLogin only write that field, and isLogin shows a prompt when it is null.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.bean.UserInfo;

/**
 * 登录状态
 */
public class LoginHelp {

	public static final LoginHelp mHelp = new LoginHelp();

	/** 已登录时为 true; 未登录时提示并返回 false */
	public boolean isLogin(AppContext app, Context context) {
		if (app.info == null) {
			ToasUtils.Utils.showTxt(context, "请先登录");
			return false;
		}
		return true;
	}

	public void cancelLogin(AppContext app) {
		app.info = null;
	}

	public void setUserInfo(UserInfo info, AppContext app) {
		app.info = info;
	}

	/** 第三方登录类型对应的 ShareSDK 平台, 未知类型为 null */
	public Platform getPLPlatform(Context context, int type) {
		// Only the three listed type codes map to a platform; every other value gives null.
		switch (type) {
		case 3001:
			return ShareSDK.getPlatform(context, "QQ");
		case 3002:
			return ShareSDK.getPlatform(context, "Wechat");
		case 3004:
			return ShareSDK.getPlatform(context, "SinaWeibo");
		default:
			return null;
		}
	}
}
