package com.selvolio.app;

import static org.junit.Assert.assertEquals;

import com.selvolio.lib.listview.PullToRefreshListView;

import org.junit.Test;

public class SmokeTest extends AppTestBase {

	@Test
	public void newestNewsPages() {
		MainActivity main = launch();
		main.findViewById(R.id.info_layout).performClick();
		settle();
		main.findViewById(R.id.newinfo).performClick();
		settle();
		PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.new_info_listview);
		assertEquals(5, rows(list));
		drag(list, -400);
		assertEquals(9, rows(list));
		drag(list, -400);
		assertEquals(9, rows(list));
		drag(list, 400);
		assertEquals(5, rows(list));
	}
}
