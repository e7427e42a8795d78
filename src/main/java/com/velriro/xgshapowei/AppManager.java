/*
 * Process-wide singleton stack of live activities, which BaseFragmentActivity fills in onCreate
 * and empties in onDestroy. It is used to finish every activity and then kill the process.
 */
package com.velriro.xgshapowei;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 打开的 Activity 栈, 用于退出应用
 */
public class AppManager {

	private static final AppManager instance = new AppManager();
	private final Stack<Activity> activityStack = new Stack<Activity>();

	public static AppManager getAppManager() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	/** 结束所有 Activity 并结束进程 */
	public void AppExit(Context context) {
		// The loop iterates a copy, so removeActivity calls made while activities finish cannot
		// disturb it.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			activity.finish();
		}
		activityStack.clear();
		// Killing the process right away means pending onDestroy callbacks may never run.
		Process.killProcess(Process.myPid());
	}
}
