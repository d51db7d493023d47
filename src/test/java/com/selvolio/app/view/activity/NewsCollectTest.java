/*
 * Robolectric tests for collecting news. The tests open the newest-news list from the main screen,
 * open a row's detail page, and use the star in the detail toolbar to add the news to the local
 * store and remove it again. They also check the my-collection screen against that store. newest()
 * drives the main screen to the list, and stored() reads the store by news id. Both tests depend
 * on the order in which the backend serves news rows.
 */
package com.selvolio.app.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.selvolio.app.AppTestBase;
import com.selvolio.app.MainActivity;
import com.selvolio.app.R;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class NewsCollectTest extends AppTestBase {

	/**
	 * Clicks the info tab before the newest-news tab, because the list view is only reachable once
	 * the info section is showing.
	 */
	private static PullToRefreshListView newest(MainActivity main) {
		click(main, R.id.info_layout);
		click(main, R.id.newinfo);
		return loaded(main.findViewById(R.id.new_info_listview));
	}

	/**
	 * Reads the InfoVo rows whose id column equals the given id; an empty list means that news is
	 * not collected.
	 */
	private static List<InfoVo> stored(String id) {
		return LiteOrmDBUtil.getQueryByWhere(InfoVo.class, "id", new String[] { id });
	}

	/** A news row opens its page from getNewsDetails; the star collects and uncollects it. */
	@Test
	public void detailLoadsPageAndStarCollects() {
		MainActivity main = launch();
		PullToRefreshListView news = newest(main);
		// The row tapped here is the one whose page is news/2, as the URL assertion below shows.
		tapRow(news, 1);
		InfoDetailChromeActivity detail = follow(main);
		assertEquals("http://interface.backend.example:8020/page/news/2.html", url(detail));
		assertEquals(R.drawable.collect_normal, star(detail));
		detail.findViewById(R.id.right).performClick();
		assertEquals(R.drawable.collect_press, star(detail));
		// Collecting stores the news locally, so its title can be read back by id.
		assertEquals("宫颈癌筛查指南更新", stored("2").get(0).getTitle());

		// A new detail screen for the same row must start with the star pressed, so the collected
		// state survives leaving the page.
		tapRow(news, 1);
		InfoDetailChromeActivity again = follow(main);
		assertEquals(R.drawable.collect_press, star(again));
		again.findViewById(R.id.right).performClick();
		assertEquals(R.drawable.collect_normal, star(again));
		// Uncollecting deletes the stored row, not just the pressed look of the star.
		assertEquals(0, stored("2").size());
	}

	/** My collection lists the collected news (no pulls), a row opens it, the list is read again on return. */
	@Test
	public void myCollection() {
		MainActivity main = launch();
		PullToRefreshListView news = newest(main);
		// Rows 1 and 3 are collected in this order, and the collection list below shows them in
		// the same order.
		for (int i : new int[] { 1, 3 }) {
			tapRow(news, i);
			follow(main).findViewById(R.id.right).performClick();
		}
		click(main, R.id.my_layout);
		click(main, R.id.my_collection);
		ActivityController<MyCollectionActivity> c = Robolectric.buildActivity(MyCollectionActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		PullToRefreshListView list = c.get().findViewById(R.id.collection_listview);
		assertEquals(asList("宫颈癌筛查指南更新", "衣原体感染的治疗与复查"), titles(list));
		// The header must still read its idle text after a 400 px drag, since the collection list
		// takes no pulls.
		drag(list, 400);
		assertEquals("下拉刷新", state(list));

		tapRow(list, 1);
		// Pause and stop the collection screen as the detail covers it, so restart().resume()
		// below runs the return path.
		c.pause().stop();
		InfoDetailChromeActivity detail = follow(c.get());
		assertEquals("http://interface.backend.example:8020/page/news/4.html", url(detail));
		// Uncollecting news 4 here must drop it from the collection list once that screen resumes.
		detail.findViewById(R.id.right).performClick();
		detail.finish();
		c.restart().resume();
		assertEquals(asList("宫颈癌筛查指南更新"), titles(list));
	}
}
