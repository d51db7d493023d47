/*
 * Opens the institution and precise push lists from the home tab and checks their paging, row
 * content and the detail screen a row leads to. openFromHome launches MainActivity, clicks an
 * entry and follows the started activity, so each test works on the list screen itself. A further
 * follow reaches the detail page, whose URL and right view are then checked.
 */
package com.selvolio.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.selvolio.app.AppTestBase;
import com.selvolio.app.MainActivity;
import com.selvolio.app.R;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.Arrays;

import org.junit.Test;

public class HomeListsTest extends AppTestBase {

	static Activity openFromHome(int entry) {
		MainActivity main = launch();
		main.findViewById(entry).performClick();
		return follow(main);
	}

	/** Institutions paged, a row opens its page without the star. */
	@Test
	public void medicalInstitutions() {
		Activity screen = openFromHome(R.id.make_app_examin);
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.listview);
		assertEquals(5, rows(list));
		assertEquals(Arrays.asList("市第一人民医院", "人民路100号", "010-60000001"), texts(row(list, 0)));
		// A pull-up adds the last two institutions to the first five, giving 7.
		drag(list, -400);
		assertEquals(7, rows(list));
		assertEquals("北区中医院", text(row(list, 6), R.id.name));
		// Index 5 is the sixth institution, so its page URL ends in 6.html.
		tapRow(list, 5);
		Activity chrome = follow(screen);
		assertEquals("http://interface.backend.example:8020/page/ins/6.html", url(chrome));
		assertEquals(View.GONE, chrome.findViewById(R.id.right).getVisibility());
	}

	/** Push groups paged with their time, first item large, others small; an item opens its news. */
	@Test
	public void precisePush() {
		Activity screen = openFromHome(R.id.precise_push);
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.precise_push_listview);
		assertEquals(5, rows(list));
		drag(list, -400);
		assertEquals(6, rows(list));
		assertEquals("2025-10-02 10:00", text(row(list, 5), R.id.create_time));
		View group = row(list, 0);
		assertEquals(Arrays.asList("2025-11-28 10:00", "HPV16阳性意味着什么？", "HPV52感染的常见问题"), texts(group));
		ViewGroup items = (ViewGroup) group.findViewById(R.id.layout);
		// Only items after the first contain R.id.view, which tells the large first item from the
		// small ones.
		assertNull(items.getChildAt(0).findViewById(R.id.view));
		assertNotNull(items.getChildAt(1).findViewById(R.id.view));
		items.getChildAt(1).performClick();
		// A click stores the item's InfoVo in dataMap before opening its news; the second item's
		// id is 3.
		assertEquals("3", ((InfoVo) YjkjApplication.dataMap.get("infoDetail")).getId());
		Activity chrome = follow(screen);
		assertEquals("http://interface.backend.example:8020/page/news/3.html", url(chrome));
		assertEquals(View.VISIBLE, chrome.findViewById(R.id.right).getVisibility());

		// a pull-down after the newest group changed on the server shows the change
		serveChanged("2025-11-28 10:00", "2025-12-05 10:00");
		// A pull-down reloads page one, so the changed time shows in row 0.
		drag(list, 400);
		assertEquals("2025-12-05 10:00", text(row(list, 0), R.id.create_time));
	}
}
