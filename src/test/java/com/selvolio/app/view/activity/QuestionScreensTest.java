/*
 * Robolectric tests for the question screens. The first test compares an answer detail's texts, in
 * view order, for an answered row and an unanswered row. The second checks the my-questions screen
 * twice: first with the backend stopped and no uuid, then with the backend running and a uuid put
 * into YjkjApplication.dataMap.
 */
package com.selvolio.app.view.activity;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import backend.BackendServer;

import com.selvolio.app.AppTestBase;
import com.selvolio.app.MainActivity;
import com.selvolio.app.R;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.lib.listview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class QuestionScreensTest extends AppTestBase {

	/** The answer detail shows the question and its answer; the answer block is hidden when unanswered. */
	@Test
	public void answerDetail() {
		MainActivity main = launch();
		click(main, R.id.answers_layout);
		click(main, R.id.new_answers_but);
		PullToRefreshListView list = loaded(main.findViewById(R.id.answers_listview));
		tapRow(list, 2);
		// Row 2 is answered, so its texts end with the answer label and the answer.
		assertEquals(asList("详情", "衣原体阳性伴侣要一起治疗吗？", "男", "35", "2025-11-16 22:40", "衣原体  ",
				"我查出衣原体阳性，妻子需要一起吃药吗？", "回答：", "需要，伴侣应同时检查和治疗，治疗期间避免性生活。"),
				texts(follow(main).getWindow().getDecorView()));
		tapRow(list, 4);
		AnswersDetailActivity detail = follow(main);
		// Row 4 has no answer, so its texts stop after the question content.
		assertEquals(asList("详情", "HPV疫苗多大年龄可以打？", "女", "24", "2025-11-02 15:30", "HPV16  HPV18  ",
				"我24岁，已经有性生活了，还能打HPV疫苗吗？"), texts(detail.getWindow().getDecorView()));
		assertEquals(View.GONE, detail.findViewById(R.id.view).getVisibility());
	}

	/** Without a uuid no request is sent and the list stops refreshing; with one, the questions asked with it. */
	@Test
	public void myQuestions() {
		// With the backend stopped, any request sent would fail and leave a dialog, so no dialog
		// below shows that no request went out.
		BackendServer.stop();
		MainActivity main = launch();
		click(main, R.id.my_layout);
		click(main, R.id.my_question);
		PullToRefreshListView list = follow(main).findViewById(R.id.my_question_listview);
		assertEquals(0, rows(list));
		assertEquals("下拉刷新", state(list));
		assertNull(ShadowDialog.getLatestDialog());

		BackendServer.start();
		// Only questions stored with this uuid are returned for it, which gives the two titles
		// expected below.
		YjkjApplication.dataMap.put("uuid", "0b7e3c52-6f1d-4a8e-9c2b-5d4f7a1e8c30");
		// Clicking again opens a new my-questions screen, which reads the uuid now set.
		click(main, R.id.my_question);
		list = loaded(follow(main).findViewById(R.id.my_question_listview));
		assertEquals(asList("HPV16阳性需要做阴道镜吗？", "检测报告多久能出？"), titles(list));
	}
}
