/*
 * A Dialog whose whole content is one padded TextView, made once in the constructor; setTxtMsg
 * only replaces that view's text.
 */
package com.velriro.xgshapowei.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * 带一行文字的加载框
 */
public class SmallLoadingDialog extends Dialog {

	private final TextView mText;

	public SmallLoadingDialog(Context context) {
		super(context);
		mText = new TextView(context);
		mText.setPadding(48, 48, 48, 48);
		setContentView(mText);
	}

	public void setTxtMsg(String msg) {
		mText.setText(msg);
	}
}
