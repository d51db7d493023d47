/*
 * Checks the mine tab: after a tab click, the username line shows the uuid held in dataMap, and
 * each entry starts its own screen, read from the queued intent without running that screen.
 */
package com.selvolio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.view.activity.MyCollectionActivity;
import com.selvolio.app.view.activity.MyQuestionActivity;

import org.junit.Test;

public class MineActivityTest extends AppTestBase {

	/** The mine tab shows the uuid; its entries open my collection and my questions. */
	@Test
	public void mineShowsUuidAndOpensEntries() {
		MainActivity main = launch();
		main.findViewById(R.id.my_layout).performClick();
		settle();
		assertEquals("用户名：" + YjkjApplication.dataMap.get("uuid"), text(main.getWindow().getDecorView(), R.id.username));
		main.findViewById(R.id.my_collection).performClick();
		// getNextStartedActivity removes the intent it returns, so the next check sees only the
		// my-questions start.
		assertEquals(MyCollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.my_question).performClick();
		assertEquals(MyQuestionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
