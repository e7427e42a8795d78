/*
 * Shows short toasts through one shared instance: showToast only swaps its arguments into showTxt,
 * which shows nothing when the context is null.
 */
package com.velriro.xgshapowei.utils;

import android.content.Context;
import android.widget.Toast;

public class ToasUtils {

	public static final ToasUtils Utils = new ToasUtils();

	public void showToast(String msg, Context context) {
		showTxt(context, msg);
	}

	/** context 为 null(页面已关闭)时不提示 */
	public void showTxt(Context context, String msg) {
		if (context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
