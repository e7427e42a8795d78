package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the WeChat SDK's API object: registering only records the app id, as no WeChat
 * client is on this machine.
 */
public class IWXAPI {

	private static String registeredAppId;

	public boolean registerApp(String appId) {
		registeredAppId = appId;
		return true;
	}

	public static String getRegisteredAppId() {
		return registeredAppId;
	}
}
