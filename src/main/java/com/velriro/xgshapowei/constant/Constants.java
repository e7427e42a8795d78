/*
 * Holds the app's directory path on external storage; the path is computed once, when the class
 * loads.
 */
package com.velriro.xgshapowei.constant;

import android.os.Environment;

public class Constants {
	/** 应用在外部存储上的目录 */
	public static final String PHONE_PATH = Environment.getExternalStorageDirectory()
			.getAbsolutePath() + "/xgshapowei/";
}
