/*
 * Robolectric tests of MainActivity's home tab against the test backend. They cover the banner's
 * ads and the screen each ad type opens, and the single default picture for a city without ads.
 * They also cover the category tiles and their cache, and the three ad modules with their
 * countdown. The article list is tested for paging, caching and pull to reload. The countdown test
 * feeds fixed times straight to the fragment's handler instead of using the clock. Most checks
 * wait on background replies with waitFor or advance the main looper with idleFor.
 */
package com.velriro.xgshapowei;

import static com.velriro.xgshapowei.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.velriro.xgshapowei.activity.*;
import com.velriro.xgshapowei.bean.*;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private static ViewPager pager(MainActivity main) {
		// The banner widget holds its ViewPager as its first child.
		return (ViewPager) ((ViewGroup) main.findViewById(R.id.mAbSlidingPlayView)).getChildAt(0);
	}

	private static View page(ViewPager pager, int position) {
		// Jumping without smooth scrolling and then idling the main looper lays the page out at
		// once.
		pager.setCurrentItem(position, false);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The shown page is the child whose left edge equals the pager's scroll offset; other
			// pages sit at other offsets.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("page " + position + " not shown");
	}

	@Test
	public void bannerShowsTheCitysAdsAndRoutesTapsByType() throws Exception {
		MainActivity main = main();
		final ViewPager pager = pager(main);
		// Waits for the backend's ads to replace the first adapter; seven ads are expected for the
		// default city.
		waitFor(() -> pager.getAdapter().getCount() == 7);
		page(pager, 0).performClick();
		Intent shop = next(main);
		assertEquals(GPZDetailActivity.class.getName(), shop.getComponent().getClassName());
		// Taps are routed by ad type: page 0 opens a shop detail with type 301, page 3 an activity
		// host and page 6 a web page.
		assertEquals(301, shop.getIntExtra("type", 0));
		assertEquals(11, ((Commonbean) shop.getSerializableExtra("bean")).getId());
		page(pager, 3).performClick();
		Intent activity = next(main);
		assertEquals(FragmentManagerActivity_Btn_three.class.getName(), activity.getComponent().getClassName());
		assertEquals("广告4", bean(activity).getTitle());
		assertEquals(41, ((ActivityBean) bean(activity).getmBean()).getId());
		page(pager, 6).performClick();
		Intent web = next(main);
		assertEquals(StringWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals(7, bean(web).getType());
		assertEquals("http://127.0.0.1/ad7.html", bean(web).getUrl());
	}

	@Test
	public void bannerOfACityWithoutAdsShowsOneDefaultPicture() throws Exception {
		// The city code is changed before start so the app asks for a city with no ads; finally
		// restores the default for the other tests.
		AppContext.cityCode = "350300";
		try {
			MainActivity main = main();
			final ViewPager pager = pager(main);
			waitFor(() -> pager.getAdapter().getCount() == 1);
			ImageView picture = (ImageView) page(pager, 0);
			assertEquals(R.drawable.default_long_big, shadowOf(picture.getDrawable()).getCreatedFromResId());
			picture.performClick();
			// The default picture has no target, so a tap starts nothing.
			assertNull(next(main));
		} finally {
			AppContext.cityCode = "350200";
		}
	}

	@Test
	public void tilesOpenTheirScreensAndCategoriesComeFromCacheElseAsset() throws Exception {
		final MainActivity main = main();
		View root = main.getWindow().getDecorView();
		click(root, R.id.relay_ls);
		BundleBean history = bean(next(main));
		assertEquals(25, history.getType());
		assertEquals("历史文化", ((ArticleCategory) history.getmBean()).getName());
		click(root, R.id.relay_mj);
		assertEquals("民间信仰", ((ArticleCategory) bean(next(main)).getmBean()).getName());
		click(root, R.id.tv_zhu);
		Intent hotel = next(main);
		assertEquals(FragmentManagerActivity_txt.class.getName(), hotel.getComponent().getClassName());
		assertEquals(26, bean(hotel).getType());
		assertEquals(2, bean(hotel).getOther_type());
		assertEquals("酒店住宿", bean(hotel).getTitle());
		click(root, R.id.relay_cj);
		assertEquals(28, bean(next(main)).getType());
		click(root, R.id.tv_public);
		Intent facilities = next(main);
		assertEquals(FragmentManagerActivity_Btn.class.getName(), facilities.getComponent().getClassName());
		assertEquals("公共设施", bean(facilities).getTitle());
		click(root, R.id.tv_safe);
		assertEquals(2, next(main).getIntExtra("type", 0));
		// the backend's categories replace the asset's in the cache
		waitFor(() -> AppConfig.getInstance().getYouCategorCache(main).contains("避风坞"));

		// Once a category cache is stored before the next start, the tile takes its name from the
		// cache and not from the bundled asset.
		AppConfig.getInstance().setYouCategorCache(main, "[{\"id\":9,\"name\":\"缓存分类\"}]");
		MainActivity again = main();
		click(again.getWindow().getDecorView(), R.id.relay_ys);
		assertEquals("缓存分类", ((ArticleCategory) bean(next(again)).getmBean()).getName());
	}

	@Test
	public void threeAdModulesShowTheAdsCountDownAndOpenTheirLists() throws Exception {
		final MainActivity main = main();
		final View root = main.getWindow().getDecorView();
		waitFor(() -> text(root, R.id.tv_twoTitle).equals("渔港游戏"));
		assertEquals("0元抢购", text(root, R.id.tv_oneTitle));
		assertEquals("赢取好礼", text(root, R.id.tv_twoHint));
		assertEquals("低至五折", text(root, R.id.tv_threeHint));
		int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		// The expected hint follows the wall clock: from 10 to 22 o'clock the sale counts down to
		// its end, and outside that window to its start.
		waitFor(() -> text(root, R.id.tv_oneHint).equals(hour >= 10 && hour < 22 ? "距离结束" : "距离开始"));
		click(root, R.id.linLay_one);
		BundleBean zero = bean(next(main));
		assertEquals(12, zero.getType());
		assertEquals("0元抢购", zero.getTitle());
		click(root, R.id.relay_two);
		assertEquals(10, bean(next(main)).getType());
		click(root, R.id.relay_three);
		BundleBean value = bean(next(main));
		assertEquals(11, value.getType());
		assertEquals("超值优惠", value.getTitle());
	}

	/**
	 * Sends message code 1002 with a TimerBean straight to the handler; the open, close and now
	 * times are strings, and no network call is made.
	 */
	private static void times(Handler handler, String open, String close, String now) {
		TimerBean timer = new TimerBean();
		timer.setOpenTime(open);
		timer.setCloseTime(close);
		timer.setNowTime(now);
		handler.dispatchMessage(handler.obtainMessage(1002, timer));
	}

	@Test
	public void countdownRunsToCloseInsideTheWindowToOpenBeforeItAndEndsOnZeroOrPastTimes() throws Exception {
		MainActivity main = main();
		Fragment list = main.getmCurrentFragment().getmFragment().getChildFragmentManager()
				.findFragmentById(R.id.fragment_list);
		Fragment three = list.getChildFragmentManager().findFragmentById(R.id.fragment_three);
		final View root = three.getView();
		// field reads the fragment's private handler so that times can be fed to it directly.
		Handler handler = (Handler) field(three, "mHandler");
		// Times are in milliseconds: now 500 is before the open time 1000, so 500 ms remain to the
		// start and the seconds field shows 01.
		times(handler, "1000", "5000", "500");
		assertEquals("距离开始", text(root, R.id.tv_oneHint));
		assertEquals("01", text(root, R.id.tv_sec));
		// Inside the window the count runs to close: 5000 - 3000 = 2000 ms shows 00 minutes 02
		// seconds, and 01 after one idle second.
		times(handler, "1000", "5000", "3000");
		assertEquals("距离结束", text(root, R.id.tv_oneHint));
		assertEquals("02", text(root, R.id.tv_sec));
		assertEquals("00", text(root, R.id.tv_min));
		idleFor(1000);
		assertEquals("01", text(root, R.id.tv_sec));
		// at zero it shows the end and asks the backend again (here unreachable)
		System.setProperty("xgshapowei.server", "http://127.0.0.1:1");
		idleFor(1000);
		assertEquals("活动已结束", text(root, R.id.tv_oneHint));
		assertEquals("00", text(root, R.id.tv_sec));
		waitFor(() -> ShadowToast.showedToast("网络异常"));
		// times past the close end too, and are not asked for again
		ShadowToast.reset();
		// now 6000 is already past close 5000; the sleep and idle give any reload time to show a
		// toast, and the count of 0 shows none was made.
		times(handler, "1000", "5000", "6000");
		assertEquals("活动已结束", text(root, R.id.tv_oneHint));
		Thread.sleep(300);
		idleFor(1000);
		assertEquals(0, ShadowToast.shownToastCount());
		backend();
		// An open time of 0 also ends the countdown, even though 3000 lies between 0 and 5000 and
		// the backend is reachable.
		times(handler, "0", "5000", "3000");
		assertEquals("活动已结束", text(root, R.id.tv_oneHint));
	}

	private static String title(ListAdapter rows, int i) {
		return ((ArticleBean) rows.getItem(i)).getTitle();
	}

	@Test
	public void articleListShowsRowsLoadsMoreOpensArticlesAndReloadsOnPull() throws Exception {
		final MainActivity main = main();
		final ListView list = (ListView) main.findViewById(R.id.mListView);
		// The list wraps its adapter for header and footer rows; rows is the inner adapter, so its
		// counts and indexes cover articles only.
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		idleFor(300); // the page's own first pull and the list's delayed refresh
		Thread.sleep(500); // their replies, so that none lands after the load more below
		waitFor(() -> rows.getCount() == 20);
		View first = rows.getView(0, null, list);
		assertEquals("故事1", text(first, R.id.tv_title));
		assertEquals("10查看", text(first, R.id.tv_num));
		assertEquals("简介1", text(first, R.id.tv_desc));
		assertEquals("暂无描述", text(rows.getView(1, null, list), R.id.tv_desc));
		// The third article has no cover, so it gets the default picture.
		ImageView noCover = (ImageView) rows.getView(2, null, list).findViewById(R.id.iv_pic);
		assertEquals(R.drawable.default_big, shadowOf(noCover.getDrawable()).getCreatedFromResId());
		assertTrue(AppConfig.getInstance().getTJWZCache(main).contains("故事20"));

		// Position 2 opens the first article because two rows, the refresh head and the tile
		// header, come before it.
		list.performItemClick(null, 2, 0);
		Intent article = next(main);
		assertEquals(ArticleWebActivity.class.getName(), article.getComponent().getClassName());
		assertEquals("故事1", bean(article).getTitle());
		assertTrue(bean(article).getUrl().endsWith("/article/web?id=1"));
		assertEquals(1, ((ArticleBean) bean(article).getmBean()).getArticleId());
		click(main.getWindow().getDecorView(), R.id.tv_you_more);
		assertEquals("游沙坡尾", bean(next(main)).getTitle());

		loadMore(list);
		waitFor(() -> rows.getCount() == 23);
		assertEquals("故事23", title(rows, 22));
		// Only the first page is cached, so titles from a later page are absent from the cache.
		assertFalse(AppConfig.getInstance().getTJWZCache(main).contains("故事21"));

		View page = main.findViewById(R.id.mPullRefreshView);
		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to y 300 on the pull view reloads the first page, bringing the count
		// from 23 back to 20.
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 300, 0));
		idleFor(200);
		waitFor(() -> rows.getCount() == 20);
	}

	@Test
	public void aTapOnTheArticleListsHeaderRowOpensNothing() throws Exception {
		MainActivity main = main();
		ListView list = (ListView) main.findViewById(R.id.mListView);
		// Position 1 is the tile header row; subtracting the first visible position turns it into
		// a child index.
		View head = list.getChildAt(1 - list.getFirstVisiblePosition());
		// The tap lands in the middle of the header's shown part, with its top clamped at 0 when
		// it is scrolled partly off.
		float y = (Math.max(head.getTop(), 0) + head.getBottom()) / 2f;
		long t = SystemClock.uptimeMillis();
		// a tap on the header row that none of its tiles takes, so the list's own touch handling gets it
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, y, 0));
		idleFor(500);
		// The idle lets any delayed click run before the check that no screen opened.
		assertNull(next(main));
	}

	@Test
	public void articleListShowsTheCachedFirstPageThenTheBackendsPages() throws Exception {
		backend();
		AppConfig.getInstance().setTJWZCache(org.robolectric.RuntimeEnvironment.getApplication(),
				"[{\"articleId\":99,\"title\":\"缓存文章\"}]");
		final MainActivity main = main();
		final ListView list = (ListView) main.findViewById(R.id.mListView);
		final ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// The cached page is shown as soon as the activity is built, so the count is already 1
		// before any wait.
		assertEquals(1, rows.getCount());
		assertEquals("缓存文章", title(rows, 0));
		loadMore(list);
		// Load more asks for the next page and appends three articles to the cached one (1 + 3 =
		// 4); the delayed refresh later swaps in the backend's full first page.
		waitFor(() -> rows.getCount() == 4);
		assertEquals("故事21", title(rows, 1));
		idleFor(200);
		waitFor(() -> rows.getCount() == 20 && title(rows, 0).equals("故事1"));
	}
}
