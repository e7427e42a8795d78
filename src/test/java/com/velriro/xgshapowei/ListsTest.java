/*
 * Robolectric tests of the list screens reached from MainActivity. They cover the shops tab with
 * paging and opening a shop, and subject screens with their header and shop rows, including a
 * subject with no shops. They cover the coupons tab, which needs a stored login, pages ten at a
 * time, and is emptied by a refresh that returns nothing. They also cover the public services grid
 * and the screen each position opens. rows, tab, loadMore and opens come from TestSupport, and the
 * expected data comes from the test backend.
 */
package com.velriro.xgshapowei;

import static com.velriro.xgshapowei.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.dtr.zxing.activity.CaptureActivity;
import com.velriro.xgshapowei.activity.*;
import com.velriro.xgshapowei.bean.Commonbean;
import com.velriro.xgshapowei.widget.SingleLayoutListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

	@Test
	public void shopsTabListsTheBackendsShopsPagesOnAndOpensAShop() throws Exception {
		MainActivity main = main();
		final ListView list = (ListView) tab(main, 1).findViewById(R.id.mListView);
		final ListAdapter rows = rows(list);
		// The first page of shops holds 20 rows, and load more adds two more, giving 22.
		waitFor(() -> rows.getCount() == 20);
		assertEquals("商家1", text(rows.getView(0, null, list), R.id.tv_name));
		loadMore(list);
		waitFor(() -> rows.getCount() == 22);
		assertEquals("商家22", ((Commonbean) rows.getItem(21)).getShopName());
		// Position 1 opens shop id 1, so one row comes before the shops in this list.
		list.performItemClick(null, 1, 0);
		Intent shop = opens(main, GPZDetailActivity.class);
		assertEquals(301, shop.getIntExtra("type", 0));
		assertEquals(1, ((Commonbean) shop.getSerializableExtra("bean")).getId());
	}

	@Test
	public void subjectScreenShowsTheSubjectAndItsShops() throws Exception {
		MainActivity main = main();
		click(main.getWindow().getDecorView(), R.id.tv_chi);
		FragmentManagerActivity_txt host = Robolectric.buildActivity(FragmentManagerActivity_txt.class,
				next(main)).setup().get();
		assertEquals("特色美食", text(host.getWindow().getDecorView(), R.id.common_title));
		final ListView list = (ListView) host.findViewById(R.id.mListView);
		final ListAdapter rows = rows(list);
		// The subject's text and its shop count sit in a header inside the list, so text reads
		// them from the list view.
		waitFor(() -> rows.getCount() == 3);
		assertEquals("美食专题", text(list, R.id.tv_head_desc));
		assertEquals("3个推荐店铺", text(list, R.id.tv_number));
		View first = rows.getView(0, null, list);
		assertEquals("店铺101", text(first, R.id.tv_name));
		assertEquals("好店101", text(first, R.id.tv_desc));
		View second = rows.getView(1, null, list);
		assertEquals("暂无描述", text(second, R.id.tv_desc));
		// The enjoy icon is visible on both rows but differs per shop: the first shop gets the
		// pressed picture and the second the normal one.
		assertEquals(R.drawable.ic_shop_enjoy_pre, enjoyIcon(first));
		assertEquals(R.drawable.ic_shop_enjoy_nor, enjoyIcon(second));
		// Position 2 opens shop 101, which is row 0 of rows, so two rows come before the shops
		// here.
		list.performItemClick(null, 2, 0);
		assertEquals(101, ((Commonbean) opens(host, GPZDetailActivity.class).getSerializableExtra("bean")).getId());

		click(main.getWindow().getDecorView(), R.id.tv_gou); // a subject without shops
		final View empty = Robolectric.buildActivity(FragmentManagerActivity_txt.class, next(main))
				.setup().get().findViewById(R.id.mListView);
		// Even with no shops the header is filled in, with a count of 0.
		waitFor(() -> text(empty, R.id.tv_number).equals("0个推荐店铺"));
		assertEquals("欢乐购专题", text(empty, R.id.tv_head_desc));
	}

	private static int enjoyIcon(View row) {
		ImageView enjoy = (ImageView) row.findViewById(R.id.iv_enjoy);
		assertEquals(View.VISIBLE, enjoy.getVisibility());
		return shadowOf(enjoy.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void couponsTabPagesTheMembersCouponsAndAnEmptyRefreshClears() throws Exception {
		// A login of type 3003 for member 7 is stored before start, because the coupons tab needs
		// a logged-in member.
		storeLogin(3003, "{\"member\":{\"id\":7}}");
		MainActivity main = main();
		final SingleLayoutListView list = (SingleLayoutListView) tab(main, 2).findViewById(R.id.mListView);
		final ListAdapter rows = rows(list);
		idleFor(100); // the tab pulls its list 50 ms after it is first shown
		// Pages hold 10 coupons; the second load adds 2, and a third finds none, shows the end
		// toast and leaves the count at 12.
		waitFor(() -> rows.getCount() == 10);
		assertEquals("券7001", text(rows.getView(0, null, list), R.id.tv_title));
		loadMore(list);
		waitFor(() -> rows.getCount() == 12);
		loadMore(list);
		waitFor(() -> ShadowToast.showedToast("已经到底了！"));
		assertEquals(12, rows.getCount());
		list.performItemClick(null, 1, 0);
		// Position 1 is the first coupon, id 7001.
		assertEquals(7001, opens(main, CouponDetailActivity.class).getIntExtra("id", 0));
		list.pull2RefreshManually();
		waitFor(() -> rows.getCount() == 10);
		// another member without coupons: the refresh clears the list
		((AppContext) main.getApplication()).info.getMember().setId(9);
		ShadowToast.reset();
		list.pull2RefreshManually();
		waitFor(() -> rows.getCount() == 0);
		assertTrue(ShadowToast.showedToast("已经到底了！"));
	}

	@Test
	public void publicServicesOpenTheScreenOfEachPosition() throws Exception {
		MainActivity main = main();
		GridView grid = (GridView) tab(main, 3).findViewById(R.id.mGridView);
		String[] titles = { "交通设施", "警民服务", "扫一扫", "公厕引导", "生活服务" };
		Class<?>[] screens = { CommonWebDetailActivity.class, JMFWActivity.class,
				CaptureActivity.class, CommonWebDetailActivity.class, CommonWebDetailActivity.class };
		assertEquals(5, grid.getAdapter().getCount());
		for (int pos = 0; pos < 5; pos++) {
			assertEquals(titles[pos], grid.getAdapter().getItem(pos));
			grid.performItemClick(null, pos, 0);
			Intent screen = opens(main, screens[pos]);
			// The scan screen gets type 2; every other position gets its title and an http URL.
			if (pos == 2) {
				assertEquals(2, screen.getIntExtra("type", 0));
			} else {
				assertEquals(titles[pos], screen.getStringExtra("title"));
				assertTrue(screen.getStringExtra("url").startsWith("http://"));
			}
		}
		// Position 5 is past the five items and opens nothing.
		grid.performItemClick(null, 5, 0);
		assertNull(next(main));
		// the 公共设施 tile opens the same services in their own screen
		click(main.getWindow().getDecorView(), R.id.tv_public);
		// The second host builds the same five-item grid under its own title.
		FragmentManagerActivity_Btn host = Robolectric.buildActivity(FragmentManagerActivity_Btn.class,
				next(main)).setup().get();
		assertEquals("公共设施", text(host.getWindow().getDecorView(), R.id.common_title));
		assertEquals(5, ((GridView) host.findViewById(R.id.mGridView)).getAdapter().getCount());
	}
}
