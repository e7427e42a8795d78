/*
 * Activity base whose onCreate fills the context, application and logger fields, registers with
 * AppManager and then calls the five setup steps in order. onDestroy unregisters it. It also
 * offers helpers for a custom action bar title view, refreshing the shared screen width, plain
 * navigation, logging, and a coin request that sends the logged-in member's id through
 * AbsHttpHelp.
 */
package com.velriro.xgshapowei.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;

import com.velriro.xgshapowei.AppContext;
import com.velriro.xgshapowei.AppManager;
import com.velriro.xgshapowei.http.AbsHttpHelp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Activity 基类: onCreate 依次调用 setContext, initTopBar, findBiyid, setListener, setData
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

	protected Context mContext;
	protected AppContext app;
	protected Logger log;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// This throws ClassCastException unless the application object is an AppContext.
		app = (AppContext) getApplication();
		// The logger is created before the setup steps, so printlnOut already works inside them
		// and is tagged with the concrete subclass's simple name.
		log = new Logger(getClass().getSimpleName());
		// This pairs with removeActivity in onDestroy, so AppExit only finishes activities that
		// are still alive.
		AppManager.getAppManager().addActivity(this);
		// Order matters here: the content view must exist before later steps look up views, and
		// initTopBar runs before setData so subclasses can read intent data into fields first.
		setContext();
		initTopBar();
		findBiyid();
		setListener();
		setData();
	}

	@Override
	protected void onDestroy() {
		AppManager.getAppManager().removeActivity(this);
		super.onDestroy();
	}

	public abstract void setContext();

	public abstract void initTopBar();

	public abstract void findBiyid();

	public abstract void setListener();

	public abstract void setData();

	/** 把标题栏布局放到屏幕顶部的 ActionBar 中, 返回该布局 */
	public View initActionBar(int layoutId) {
		// The view is inflated with a null parent, so layout params in its root tag are dropped
		// and the MATCH_PARENT params given below apply instead.
		View view = getLayoutInflater().inflate(layoutId, null);
		// getActionBar returns null when the theme has no action bar, and the next line would then
		// throw NullPointerException.
		ActionBar bar = getActionBar();
		bar.setDisplayShowHomeEnabled(false);
		bar.setDisplayShowTitleEnabled(false);
		bar.setDisplayShowCustomEnabled(true);
		bar.setCustomView(view, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
				ActionBar.LayoutParams.MATCH_PARENT));
		return view;
	}

	/** 按当前屏幕更新 AppContext.SCREEN_WIDTH */
	public void setRate() {
		// The width is read from the current configuration, so calling this after rotation stores
		// the new width for every reader of the static field.
		AppContext.SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
	}

	public void goActivtiy(Class<?> cls) {
		startActivity(new Intent(this, cls));
	}

	public void printlnOut(String msg) {
		// log is set in onCreate, so calling this before onCreate throws NullPointerException.
		log.i(msg);
	}

	/** 向服务器上报登录会员的金币动作 */
	public void requestCoinAPI(Handler handler, String action, int id) {
		// The method returns silently when no user or no member is logged in, and no request is
		// made.
		if (app.info == null || app.info.getMember() == null) {
			return;
		}
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Numbers are sent as strings; for example, member id 42 and id 7 go out as "42" and "7".
		params.add(new BasicNameValuePair("memberId", app.info.getMember().getId() + ""));
		params.add(new BasicNameValuePair("action", action));
		params.add(new BasicNameValuePair("id", id + ""));
		// Each call builds a fresh AbsHttpHelp bound to this activity and passes along the given
		// handler and the code 301.
		new AbsHttpHelp(this).requestCoin(handler, params, 301);
	}

	/** 带标签的日志 */
	public static class Logger {
		private final String tag;

		public Logger(String tag) {
			this.tag = tag;
		}

		public void i(String msg) {
			Log.i(tag, msg);
		}
	}
}
