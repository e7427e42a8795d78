package com.velriro.xgshapowei;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.velriro.xgshapowei.activity.MainActivity;
import com.velriro.xgshapowei.bean.BundleBean;

import java.io.File;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The backend stand-in on this machine, and the steps a user takes on the screens. */
public class TestSupport {

	private static Backend backend;

	public static synchronized Backend backend() throws Exception {
		if (backend == null) {
			backend = Backend.start(new File("stubs/backend"), 0);
		}
		System.setProperty("xgshapowei.server", "http://127.0.0.1:" + backend.getPort());
		return backend;
	}

	/** MainActivity as the manifest starts it on a touch screen, once its home tab has loaded. */
	public static MainActivity main() throws Exception {
		backend();
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
		final MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> ((AdapterView<?>) main.findViewById(R.id.mListView)).getCount() > 2);
		return main;
	}

	/** The login that MainActivity restores at start. */
	public static void storeLogin(int type, String json) {
		RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE)
				.edit().putInt("login_type", type).putString("login_json", json).commit();
	}

	/** Taps bottom tab i. */
	public static View tab(MainActivity main, int i) {
		((ViewGroup) main.getmBottom_Fragment().getView()).getChildAt(i).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return main.getmCurrentFragment().getmFragment().getView();
	}

	public static void click(View root, int id) {
		root.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's load-more footer. */
	public static void loadMore(AdapterView<?> list) {
		((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0).performClick();
	}

	/** A private field of the program's own object. */
	public static Object field(Object owner, String name) throws Exception {
		java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}

	public static String text(View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The screen the activity opened last, checked to be cls. */
	public static Intent opens(Activity activity, Class<?> cls) {
		Intent intent = next(activity);
		org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** The list's own rows, without its header and footer rows. */
	public static android.widget.ListAdapter rows(android.widget.ListView list) {
		return ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	public static BundleBean bean(Intent intent) {
		return (BundleBean) intent.getSerializableExtra("bean");
	}

	/** Lets ms of the main looper's time pass. */
	public static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
	}

	/** Runs the main looper until the condition holds (5 s at most). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 250; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("condition not met in 5 s");
	}
}
