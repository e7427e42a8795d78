package com.velriro.xgshapowei.constant;

/** 金币动作, 上报给服务器 */
public class CoinAction {
	/** 登录 */
	public static final String ACION_LOGIN = "login";
}
