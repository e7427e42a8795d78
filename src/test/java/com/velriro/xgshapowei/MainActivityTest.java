/*
 * Robolectric tests of MainActivity as a whole. They check start-up, with the home tab, services
 * running and the city database copied, and how a stored login is restored for each login type.
 * They cover how switching tabs changes the fragment, the title bar and its buttons, including
 * refusal of the coupons tab without a login. They cover the radio group on the shops tab, and the
 * back key, which goes home first and then asks before exiting and stopping services. Helpers such
 * as main, tab, storeLogin, next and waitFor come from TestSupport.
 */
package com.velriro.xgshapowei;

import static com.velriro.xgshapowei.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import cn.sharesdk.framework.ShareSDK;

import com.alibaba.fastjson.JSON;
import com.dtr.zxing.activity.CaptureActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.velriro.xgshapowei.activity.MainActivity;
import com.velriro.xgshapowei.activity.MessageManager_ContactActivity;
import com.velriro.xgshapowei.activity.SearchActivity;
import com.velriro.xgshapowei.bean.TabFragment;
import com.velriro.xgshapowei.bean.UserInfo;
import com.velriro.xgshapowei.constant.Constants;
import com.velriro.xgshapowei.fragment.Home_home_Fragment2;
import com.velriro.xgshapowei.fragment.Home_shangchao_Fragment;
import com.velriro.xgshapowei.fragment.Public_Fragment;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Looks the view up in the activity's whole window, title bar included.
	 */
	private static String text(MainActivity main, int id) {
		return TestSupport.text(main.getWindow().getDecorView(), id);
	}

	private static int shown(MainActivity main, int id) {
		return main.findViewById(id).getVisibility();
	}

	@Test
	public void startShowsTitleHomeTabAndSetsTheServicesGoing() throws Exception {
		MainActivity main = main();
		assertEquals("发现沙坡尾", text(main, R.id.common_title));
		assertTrue(main.getmCurrentFragment().getmFragment() instanceof Home_home_Fragment2);
		assertTrue(main.getmCurrentFragment().getmFragment().isVisible());
		// After start, ShareSDK, the location client and the WeChat registration must all be
		// running, and the city database must exist as a non-empty file.
		assertTrue(ShareSDK.isStarted());
		assertTrue(((AppContext) main.getApplication()).mLocationClient.isStarted());
		assertEquals("WX_APP_ID_PLACEHOLDER", IWXAPI.getRegisteredAppId());
		assertTrue(new File(Constants.PHONE_PATH, "city.db").length() > 0);
	}

	@Test
	public void loginRestoreFollowsTheLoginType() throws Exception {
		// Login type 3003 with a stored member restores that user at start and makes the backend
		// record a login coin action for member 41.
		storeLogin(3003, "{\"member\":{\"id\":41}}");
		MainActivity main = main();
		assertEquals(41, ((AppContext) main.getApplication()).info.getMember().getId());
		final backend.Backend server = backend();
		waitFor(() -> server.coinActions("41").contains("login"));

		// Restoring fails for type 0, for an empty stored user, for 3001 while the QQ platform
		// keeps no user name, and for the unknown type 9999.
		storeLogin(0, "{\"member\":{\"id\":41}}");
		assertNull(((AppContext) main().getApplication()).info);
		storeLogin(3003, "");
		assertNull(((AppContext) main().getApplication()).info);
		// a platform login counts only while the platform keeps a user name
		storeLogin(3001, "{\"member\":{\"id\":42}}");
		assertNull(((AppContext) main().getApplication()).info);
		// Once QQ keeps a user name, the same 3001 login restores member 42.
		ShareSDK.getPlatform(main, "QQ").getDb().putUserName("qq-user");
		assertEquals(42, ((AppContext) main().getApplication()).info.getMember().getId());
		storeLogin(9999, "{\"member\":{\"id\":43}}");
		assertNull(((AppContext) main().getApplication()).info);
	}

	@Test
	public void tabsShowTheirFragmentAndTitleBar() throws Exception {
		MainActivity main = main();
		View home = main.getmCurrentFragment().getmFragment().getView();
		// Tab 1 shows the radio group in place of the title; the home view is hidden rather than
		// removed, which is why tab 0 later returns the same view.
		tab(main, 1);
		assertTrue(main.getmCurrentFragment().getmFragment() instanceof Home_shangchao_Fragment);
		assertEquals(View.VISIBLE, shown(main, R.id.mRadioGroup));
		assertEquals(View.GONE, shown(main, R.id.common_title));
		assertEquals(View.GONE, home.getVisibility());
		tab(main, 3);
		assertTrue(main.getmCurrentFragment().getmFragment() instanceof Public_Fragment);
		assertEquals("公共服务", text(main, R.id.common_title));
		assertEquals(View.GONE, shown(main, R.id.mRadioGroup));
		assertEquals(View.VISIBLE, shown(main, R.id.common_right_one));
		tab(main, 2);
		// Without a login the coupons tab is refused with a toast and the current tab stays at
		// type 104, the public tab; once info is set directly, the tab opens as type 103.
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(104, main.getmCurrentFragment().getType());
		((AppContext) main.getApplication()).info = JSON.parseObject("{\"member\":{\"id\":7}}", UserInfo.class);
		tab(main, 2);
		assertEquals(103, main.getmCurrentFragment().getType());
		assertEquals("优惠券", text(main, R.id.common_title));
		assertEquals("消息", text(main, R.id.common_right_txt));
		assertEquals(View.GONE, shown(main, R.id.common_right_one));
		assertSame(home, tab(main, 0));
		assertEquals(View.VISIBLE, home.getVisibility());
		assertEquals(View.VISIBLE, shown(main, R.id.common_left_one));
		assertEquals("发现沙坡尾", text(main, R.id.common_title));
	}

	@Test
	public void emptyTitleOrUnknownStateKeepsTheTitleBar() throws Exception {
		MainActivity main = main();
		TabFragment plain = new TabFragment();
		plain.setMenuState(3);
		plain.setmFragment(new Public_Fragment());
		// A tab with no title, or with menu state 9, which matches no known state, leaves the
		// title and the right button as they were.
		main.ChangeFragment(main.getmCurrentFragment(), plain);
		assertEquals("发现沙坡尾", text(main, R.id.common_title));
		assertEquals(View.GONE, shown(main, R.id.common_right_one));
		TabFragment unknown = new TabFragment();
		unknown.setMenuState(9);
		unknown.setTitle("不显示");
		unknown.setmFragment(new Public_Fragment());
		main.ChangeFragment(plain, unknown);
		assertEquals("发现沙坡尾", text(main, R.id.common_title));
		assertEquals(View.GONE, shown(main, R.id.common_right_one));
	}

	@Test
	public void titleButtonsActByTabType() throws Exception {
		storeLogin(3003, "{\"member\":{\"id\":7}}");
		MainActivity main = main();
		// The buttons act by tab: on home the right button opens the scanner with type 1 and the
		// left one opens search; tab 1 searches, tab 2's text opens messages, and tab 3 only shows
		// a toast.
		click(main.getWindow().getDecorView(), R.id.common_right_one);
		Intent scan = next(main);
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		assertEquals(1, scan.getIntExtra("type", 0));
		click(main.getWindow().getDecorView(), R.id.common_left_one);
		assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
		tab(main, 1);
		click(main.getWindow().getDecorView(), R.id.common_right_one);
		assertEquals(SearchActivity.class.getName(), next(main).getComponent().getClassName());
		tab(main, 2);
		click(main.getWindow().getDecorView(), R.id.common_right_txt);
		assertEquals(MessageManager_ContactActivity.class.getName(),
				next(main).getComponent().getClassName());
		tab(main, 3);
		click(main.getWindow().getDecorView(), R.id.common_right_one);
		assertEquals("帮助中心", ShadowToast.getTextOfLatestToast());
		assertNull(next(main));
	}

	@Test
	public void secondRadioNeedsLoginAndACheckRefreshesTheList() throws Exception {
		MainActivity main = main();
		final ListView list = (ListView) tab(main, 1).findViewById(R.id.mListView);
		// This reads the list's own adapter, so 22 counts a header and a footer around 20 shops.
		waitFor(() -> list.getAdapter().getCount() == 22);
		RadioGroup radio = (RadioGroup) main.findViewById(R.id.mRadioGroup);
		loadMore(list);
		waitFor(() -> list.getAdapter().getCount() == 24);
		// Checking the second radio button without a login snaps back to the first, shows a toast
		// and reloads the first page, bringing 24 back to 22.
		radio.check(R.id.radioBtn_2);
		assertEquals(R.id.radioBtn_1, radio.getCheckedRadioButtonId());
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		waitFor(() -> list.getAdapter().getCount() == 22);
	}

	@Test
	public void backGoesHomeThenAsksBeforeExit() throws Exception {
		MainActivity main = main();
		tab(main, 1);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The first back press from another tab returns home (type 101); the next one opens the
		// exit dialog.
		assertEquals(101, main.getmCurrentFragment().getType());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否退出", shadowOf(dialog).getTitle().toString());
		// The negative button closes the dialog and keeps the activity; the positive one finishes
		// it, stops ShareSDK and location, and unregisters all receivers.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertFalse(ShareSDK.isStarted());
		assertFalse(((AppContext) main.getApplication()).mLocationClient.isStarted());
		assertTrue(shadowOf(main.getApplication()).getRegisteredReceivers().isEmpty());
	}
}
