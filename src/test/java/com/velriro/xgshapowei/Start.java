package com.velriro.xgshapowei;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.xgshapowei.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: MainActivity hosted by Robolectric as the manifest starts it, with the
 * backend stand-in on this machine; prints what its screen shows once the home tab has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		MainActivity main = TestSupport.main();
		StringBuilder out = new StringBuilder("\n== title bar ==\n");
		print(main.getActionBar().getCustomView(), out, "");
		out.append("== ").append(main.getmCurrentFragment().getType()).append(" tab ==\n");
		print(main.findViewById(R.id.fmLay_content), out, "");
		out.append("== bottom bar ==\n");
		print(main.findViewById(R.id.fg_bottom), out, "");
		System.out.println(out);
	}

	/** The shown texts and pictures of a view tree, one a line. */
	static void print(View view, StringBuilder out, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(indent).append(((TextView) view).getText()).append('\n');
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			out.append(indent).append("[picture]\n");
		}
		if (view instanceof AbsListView) {
			AbsListView list = (AbsListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				print(list.getAdapter().getView(i, null, list), out, indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), out, indent);
			}
		}
	}
}
