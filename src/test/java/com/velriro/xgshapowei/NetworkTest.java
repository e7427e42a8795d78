/*
 * Tests AbsHttpHelp and MainActivity against the local backend from TestSupport, whose address
 * each test sets through the xgshapowei.server property. Every request answers with a Message to
 * one Handler, which queues it in replies. reply() runs the main looper until exactly one message
 * is there and takes it, so each request is followed by one reply() before the next.
 */
package com.velriro.xgshapowei;

import static com.velriro.xgshapowei.TestSupport.*;
import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Message;

import com.velriro.xgshapowei.activity.MainActivity;
import com.velriro.xgshapowei.bean.AdBean;
import com.velriro.xgshapowei.bean.FourAd;
import com.velriro.xgshapowei.http.AbsHttpHelp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {

	private final List<Message> replies = new ArrayList<Message>();
	/**
	 * The callback returns the true from add, so each message counts as handled.
	 */
	private final Handler handler = new Handler(msg -> replies.add(msg));

	private Message reply() throws Exception {
		// A second, unexpected reply keeps the size off 1 and fails the wait after 5 s.
		waitFor(() -> replies.size() == 1);
		return replies.remove(0);
	}

	private static List<NameValuePair> ads(String cityCode) {
		return Arrays.<NameValuePair>asList(new BasicNameValuePair("code", "AND0013"),
				new BasicNameValuePair("cityCode", cityCode));
	}

	@Test
	public void repliesCarryDataEmptyUnreachableFailureAndBadReply() throws Exception {
		backend();
		AbsHttpHelp http = new AbsHttpHelp(RuntimeEnvironment.getApplication());
		List<AdBean> list = new ArrayList<AdBean>();
		http.requesHomeAdList(handler, list, ads("350100"), AdBean.class, 201);
		Message data = reply();
		assertEquals(201, data.what);
		assertEquals(1, list.size());
		assertEquals("福州广告", list.get(0).getItemtitle());
		http.requestThreeList(handler, ads("350200"), FourAd.class, 201);
		assertEquals("渔港游戏", ((FourAd) reply().obj).getAd1().getItemtitle());

		// An empty answer comes as what 13 with the caller's 201 in arg1, and the list that held
		// one ad is emptied.
		http.requesHomeAdList(handler, list, ads("999999"), AdBean.class, 201);
		Message empty = reply();
		assertEquals(13, empty.what);
		assertEquals(201, empty.arg1);
		assertTrue(list.isEmpty());
		http.requestCollectCoupon(handler, list, ads("350200"), AdBean.class, 201);
		assertEquals(12, reply().what);
		http.getLocalList(handler, list, AdBean.class, "not json", 201);
		assertEquals(14, reply().what);
		// Points the app at port 1, where the test expects no server; the property stays so until
		// the next backend() call sets it back.
		System.setProperty("xgshapowei.server", "http://127.0.0.1:1");
		http.requesHomeAdList(handler, list, ads("350200"), AdBean.class, 201);
		assertEquals(10, reply().what);
	}

	@Test
	public void anUnreachableBackendIsToldOnTheHomeTab() throws Exception {
		backend();
		System.setProperty("xgshapowei.server", "http://127.0.0.1:1");
		Robolectric.setupActivity(MainActivity.class);
		waitFor(() -> ShadowToast.showedToast("可能网络异常，请重试！") && ShadowToast.showedToast("网络异常"));
	}
}
