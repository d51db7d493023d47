/*
 * Drives the question-and-answer screens through the main activity as a user would, against the
 * backend data. It browses the subscribed and new lists with paging and refresh, and it asks a
 * question whose empty fields are checked one by one.
 */
package com.selvolio.app;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.selvolio.app.view.activity.AddQuestionsActivity;
import com.selvolio.app.view.activity.AnswersDetailActivity;
import com.selvolio.app.view.activity.MyQuestionActivity;
import com.selvolio.lib.listview.PullToRefreshListView;

import org.junit.Test;

public class AnswersActivityTest extends AppTestBase {

	/** Subscribed answers of the user's positive items, new answers paged, a row opens its detail. */
	@Test
	public void answersLists() {
		MainActivity main = launchAsUser();
		click(main, R.id.answers_layout);
		PullToRefreshListView sub = loaded(main.findViewById(R.id.subscribe_answers));
		assertEquals(asList("HPV16阳性需要做阴道镜吗？", "HPV52阳性能自己转阴吗？", "HPV疫苗多大年龄可以打？"), titles(sub));
		click(main, R.id.new_answers_but);
		PullToRefreshListView list = loaded(main.findViewById(R.id.answers_listview));
		assertEquals(View.GONE, sub.getVisibility());
		assertEquals(5, rows(list));
		// A pull-up loads the next page, going from 5 to 8 rows; a second pull-up adds nothing, so
		// the data ends at 8.
		drag(list, -400);
		assertEquals(8, rows(list));
		drag(list, -400);
		assertEquals(8, rows(list));
		// Row index 6 is the seventh row, whose question id is 7.
		tapRow(list, 6);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(AnswersDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("questionId"));
		// A pull-down refresh goes back to the first page of 5 rows.
		drag(list, 400);
		assertEquals(5, rows(list));
	}

	/** Each empty field shows its message and sends nothing; "完成" sends, the new answers list shows it first. */
	@Test
	public void askAQuestion() {
		MainActivity main = launch();
		click(main, R.id.answers_layout);
		click(main, R.id.right);
		// Peeking leaves the intent queued for follow, and the intent is kept so the result can be
		// fed back later.
		Intent request = shadowOf(main).peekNextStartedActivity();
		AddQuestionsActivity ask = follow(main);
		String[] messages = { "标题不能为空，请重新输入！", "年龄不能为空，请重新输入！", "详细情况不能为空，请重新输入！" };
		int[] fields = { R.id.title, R.id.askeAge, R.id.content };
		String[] values = { "同房后出血正常吗？", "27", "最近两次同房后都有少量出血。" };
		// Each round submits with field i still empty, expects that field's message, then fills
		// the field; after three rounds all fields are filled.
		for (int i = 0; i < 3; i++) {
			click(ask, R.id.right_text);
			assertEquals(messages[i], dialogMessage());
			((EditText) ask.findViewById(fields[i])).setText(values[i]);
		}
		assertFalse(ask.isFinishing());
		click(ask, R.id.M);
		click(ask, R.id.right_text);
		waitFor(ask::isFinishing);
		assertEquals(101, shadowOf(ask).getResultCode());

		// Hands the asking screen's result to the main activity as the system would; the list is
		// then expected to show the new question first.
		shadowOf(main).receiveResult(request, 101, shadowOf(ask).getResultIntent());
		PullToRefreshListView list = loaded(main.findViewById(R.id.answers_listview));
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(asList(values[0], "男", "27"), texts(row(list, 0)).subList(0, 3));
		assertEquals("HPV16阳性需要做阴道镜吗？", titles(list).get(1));
		// asked with this app's uuid: it is among my questions
		assertEquals(asList(values[0]), titles(loaded(open(MyQuestionActivity.class, new Intent())
				.findViewById(R.id.my_question_listview))));
	}
}
