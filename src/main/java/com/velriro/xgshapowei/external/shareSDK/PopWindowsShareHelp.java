/*
 * Shows a bottom popup with one equally wide text button per share target; a tap dismisses the
 * popup and shares to that target's platform. The one shared instance holds a single listener, so
 * whichever caller set it last supplies the content for every later share. share builds a fresh
 * InfoItem for each tap and lets the listener fill it. It then copies the item's title, text,
 * image bytes, URL and site into ShareSDK parameters for the platform named by the target.
 */
package com.velriro.xgshapowei.external.shareSDK;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享弹窗: 点一个分享目标, 由 OnShareInitData 填好 InfoItem, 再交给 ShareSDK 的平台
 */
public class PopWindowsShareHelp {

	public interface OnShareItemClickListener {
		void OnShareInitData(Context context, InfoItem mInfoItem);
	}

	/** 分享目标: 显示的名字与 ShareSDK 的平台名 */
	private static final String[][] TARGETS = { { "微信", "Wechat" },
			{ "朋友圈", "WechatMoments" }, { "QQ", "QQ" }, { "新浪微博", "SinaWeibo" } };

	private static final PopWindowsShareHelp instance = new PopWindowsShareHelp();
	private OnShareItemClickListener mListener;

	public static PopWindowsShareHelp getInstant() {
		return instance;
	}

	public void setmShareItemClickListener(OnShareItemClickListener listener) {
		mListener = listener;
	}

	/** 在 parent 底部弹出分享目标 */
	public void initPopWindows(final Context context, View parent) {
		LinearLayout layout = new LinearLayout(context);
		layout.setBackgroundColor(Color.WHITE);
		final PopupWindow pop = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		for (final String[] target : TARGETS) {
			TextView tv = new TextView(context);
			tv.setText(target[0]);
			tv.setTextColor(Color.BLACK);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(0, 32, 0, 32);
			tv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismissing first means the popup is already gone before the share call runs,
					// whatever that call then does.
					pop.dismiss();
					share(context, target[1]);
				}
			});
			// Zero width with weight 1 splits the row evenly, so each of the four targets takes a
			// quarter.
			layout.addView(tv, new LinearLayout.LayoutParams(0,
					ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
	}

	private void share(Context context, String platform) {
		InfoItem item = new InfoItem();
		// With no listener set the item stays empty, and every share parameter below is null.
		if (mListener != null) {
			mListener.OnShareInitData(context, item);
		}
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(item.getmTitle());
		params.setText(item.getmContent());
		params.setImageData(item.getmBitmapImg());
		params.setUrl(item.getmSourceUrl());
		params.setSite(item.getmSourceFrom());
		// target[1] is the platform name that ShareSDK looks up, not the label shown.
		ShareSDK.getPlatform(context, platform).share(params);
	}
}
