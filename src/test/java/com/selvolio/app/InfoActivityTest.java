/*
 * Checks the information tab's three news lists (subscribed, newest and sex health), each a
 * PullToRefreshListView fed by BackendServer. Each test launches MainActivity, opens the tab and
 * then drives pulls on a list. Stopping and starting BackendServer between pulls makes requests
 * fail on demand. Comparing ShadowDialog.getLatestDialog before and after a pull shows whether any
 * request was sent.
 */
package com.selvolio.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;

import backend.BackendServer;

import com.selvolio.app.application.YjkjApplication;
import com.selvolio.lib.listview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class InfoActivityTest extends AppTestBase {

	/** Subscribed news of the stored user's positive items; a pull-up while refreshing is ignored. */
	@Test
	public void subscribedNewsOfTheUsersPositiveItems() {
		// launchAsUser stores a user first, which the subscribed request depends on.
		MainActivity main = launchAsUser();
		click(main, R.id.info_layout);
		PullToRefreshListView list = loaded(main.findViewById(R.id.subscribe_listview));
		assertEquals(asList("HPV16阳性意味着什么？", "宫颈癌筛查指南更新", "HPV52感染的常见问题"), titles(list));
		// A downward swipe of 400 starts a refresh that is still running when the upward swipe
		// comes.
		swipe(list, 400);
		assertEquals("正在刷新…", state(list));
		swipe(list, -400);
		settle();
		// Still three rows after settling, so the pull-up made during the refresh added no page.
		assertEquals(3, rows(list));
		assertEquals("下拉刷新", state(list));
	}

	/** No subscribed request without a stored user or without positive items; the list stops refreshing. */
	@Test
	public void subscribedNeedsUserAndPositiveItems() {
		// Positive items are present but no user is stored, so this launch tests the user
		// requirement on its own.
		YjkjApplication.dataMap.put("positiveItems", "HPV16,HPV52");
		MainActivity main = launch();
		click(main, R.id.info_layout);
		PullToRefreshListView list = main.findViewById(R.id.subscribe_listview);
		assertEquals(0, rows(list));
		assertEquals("下拉刷新", state(list));

		// a stored user, but the positive items can't be fetched: a request would fail with an alert
		YjkjApplication.dataMap.clear();
		storeUser();
		// With the backend stopped, the positive items cannot be fetched; the dialog taken next is
		// the reference for "no new alert".
		BackendServer.stop();
		Dialog before = ShadowDialog.getLatestDialog();
		main = launch();
		click(main, R.id.info_layout);
		list = main.findViewById(R.id.subscribe_listview);
		assertEquals(0, rows(list));
		assertEquals("下拉刷新", state(list));
		// assertSame, not assertEquals: the latest dialog must be the very same object, so no new
		// alert appeared.
		assertSame(before, ShadowDialog.getLatestDialog());
	}

	/** The pull rules: newest pages, short drag, end of paging, reload; the sex-health list. */
	@Test
	public void newestAndSexHealthPages() {
		MainActivity main = launch();
		click(main, R.id.info_layout);
		click(main, R.id.newinfo);
		PullToRefreshListView list = loaded(main.findViewById(R.id.new_info_listview));
		assertEquals(asList("HPV16阳性意味着什么？", "宫颈癌筛查指南更新", "HPV52感染的常见问题", "衣原体感染的治疗与复查",
				"冬季养生：如何提高免疫力"), titles(list));
		// A pull-up of 400 appends the second page, 5 + 4 = 9 rows, and index 8 is its last
		// article.
		drag(list, -400);
		assertEquals(9, rows(list));
		assertEquals("淋球菌感染的症状", titles(list).get(8));
		drag(list, 20); // too short: no reload
		assertEquals(9, rows(list));
		// Another pull-up adds nothing, which marks the end of paging.
		drag(list, -400);
		assertEquals(9, rows(list));
		// paging has ended: a pull-up sends nothing (it would fail with an alert)
		Dialog before = ShadowDialog.getLatestDialog();
		BackendServer.stop();
		drag(list, -400);
		assertSame(before, ShadowDialog.getLatestDialog());
		BackendServer.start();
		// A pull-down reloads from the first page and replaces the rows rather than appending,
		// back to 5.
		drag(list, 400);
		assertEquals(5, rows(list));

		// Switching to sex health hides the newest list and loads the sex-health list's own first
		// page of five.
		click(main, R.id.bisexual);
		assertEquals(View.GONE, list.getVisibility());
		assertEquals(asList("HPV16阳性意味着什么？", "HPV52感染的常见问题", "衣原体感染的治疗与复查", "解脲支原体需要治疗吗",
				"安全性行为知识问答"), titles(loaded(main.findViewById(R.id.bisexual_listview))));
	}

	/** A pull-up that fails keeps its page, so the next pull-up fetches it, on each of the three lists. */
	@Test
	public void failedPullUpKeepsItsPage() {
		MainActivity main = launchAsUser();
		// Five positive items give the subscribed list more than one page: 5 rows, then 6.
		YjkjApplication.dataMap.put("positiveItems", "HPV16,HPV52,衣原体,解脲支原体,淋球菌");
		click(main, R.id.info_layout);
		// Each entry is the tab id, the list id and the row count expected after page two: 6, 9
		// and 6.
		int[][] lists = { { R.id.subscribe, R.id.subscribe_listview, 6 }, { R.id.newinfo, R.id.new_info_listview, 9 },
				{ R.id.bisexual, R.id.bisexual_listview, 6 } };
		for (int[] tab : lists) {
			click(main, tab[0]);
			PullToRefreshListView list = loaded(main.findViewById(tab[1]));
			BackendServer.stop();
			// The failed pull-up leaves the first five rows; the next one must fetch page two, not
			// page three, to reach the expected count.
			drag(list, -400);
			assertEquals(5, rows(list));
			BackendServer.start();
			drag(list, -400);
			assertEquals(tab[2], rows(list));
		}
	}
}
