/*
 * Robolectric tests for the report flow: id-card login, the report list, the report detail and
 * analysis tabs, and the user-info screen. They also cover how screens react when the backend is
 * down or answers badly. openLogin() and login() drive the login screen, and login() calls
 * settle() so the request's outcome is on screen before anything is asserted. users() reads the
 * UserInfo rows that a login stores. The tests rely on the ZHANG and WANG accounts in the backend
 * data and stop BackendServer partway through. brokenAnswersFailTheRequest binds its own server to
 * port 8020 for each bad answer.
 */
package com.selvolio.app.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selvolio.app.AppTestBase;
import com.selvolio.app.MainActivity;
import com.selvolio.app.R;
import com.selvolio.app.adapter.ReportTestItemAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.common.LoadingDialog;
import com.selvolio.app.data.vo.TestResultVo;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.lib.listview.PullToRefreshListView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ReportTest extends AppTestBase {

	/**
	 * Id card numbers of two accounts; the tests log in as ZHANG with 123456 and as WANG with
	 * 654321.
	 */
	static final String ZHANG = "110101199001011234", WANG = "310101198505052345";

	/**
	 * Clicks the report entry on the main screen and returns the login screen it started.
	 */
	static LoginReportActivity openLogin(MainActivity main) {
		main.findViewById(R.id.my_report).performClick();
		return follow(main);
	}

	/**
	 * The password goes into the field with id login_phone, and settle() lets the login request
	 * and its dialog finish before the caller asserts.
	 */
	static void login(LoginReportActivity login, String card, String password) {
		((TextView) login.findViewById(R.id.login_card)).setText(card);
		((TextView) login.findViewById(R.id.login_phone)).setText(password);
		login.findViewById(R.id.login_button).performClick();
		settle();
	}

	static List<UserInfo> users() {
		return LiteOrmDBUtil.getQueryAll(UserInfo.class);
	}

	/** Empty fields, wrong password, first login, prefilled second login with the other person. */
	@Test
	public void reportLogin() {
		MainActivity main = launch();
		LoginReportActivity login = openLogin(main);
		TextView card = (TextView) login.findViewById(R.id.login_card);
		card.setText(ZHANG);
		long t = SystemClock.uptimeMillis();
		// A touch 2 px inside the right edge of the card field clears it, as the assertion after
		// the up event shows.
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, card.getWidth() - 2, 5, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth() - 2, 5, 0));
		assertEquals("", card.getText().toString());
		// With the card empty, login must stop at the first check, before the password is looked
		// at.
		login.findViewById(R.id.login_button).performClick();
		settle();
		assertEquals("身份证为空，请重新输入！", dialogMessage());
		login(login, ZHANG, "");
		assertEquals("密码为空，请重新输入！", dialogMessage());
		login(login, ZHANG, "000000");
		assertEquals("身份证或密码错误", dialogMessage());
		// A refused login stores no user and starts no screen.
		assertTrue(users().isEmpty());
		assertNull(shadowOf(login).getNextStartedActivity());

		login(login, ZHANG, "123456");
		assertEquals(ReportListActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("张丽", users().get(0).getName());
		// After login, the positive items of the account's reports are kept in dataMap as one
		// comma-joined string.
		assertEquals("HPV16,HPV52", YjkjApplication.dataMap.get("positiveItems"));
		// The row id is kept to show that the next login reuses this row instead of adding one.
		int id = users().get(0).getId();

		// The reopened login screen comes prefilled with the last successful card and password.
		login = openLogin(main);
		assertEquals(ZHANG, text(login.getWindow().getDecorView(), R.id.login_card));
		assertEquals("123456", text(login.getWindow().getDecorView(), R.id.login_phone));
		login(login, WANG, "654321");
		// Logging in as the other account replaces the single stored user: still one row with the
		// same id, but new field values.
		assertEquals(1, users().size());
		assertEquals(id, users().get(0).getId());
		UserInfo user = users().get(0);
		assertEquals(Arrays.asList("男", WANG, "40", "王强"), Arrays.asList(user.getSex(), user.getIdNum(), user.getAge(), user.getName()));
		// The last card number is also kept in shared preferences under the username key.
		assertEquals(WANG, ShareUtils.getValue(ShareUtils.getSP(login), "username"));
		assertEquals("衣原体", YjkjApplication.dataMap.get("positiveItems"));
	}

	/** Jobs 14 and 15: the report list in server order, a row opens its report; detail and analysis tabs. */
	@Test
	public void reportListAndInfo() {
		LoginReportActivity login = openLogin(launch());
		login(login, ZHANG, "123456");
		ReportListActivity list = follow(login);
		ListView listView = (ListView) list.findViewById(R.id.listview);
		// Two reports come back, the newest delivery time first, with the later report at position
		// 0.
		assertEquals(2, listView.getCount());
		View first = listView.getAdapter().getView(0, null, listView);
		assertEquals(Arrays.asList("性传播感染检测芯片", "宫颈分泌物", "2025-11-15 10:30:00", "T2025111502"), Arrays.asList(
				text(first, R.id.report_type), text(first, R.id.send_to_things), text(first, R.id.send_to_time), text(first, R.id.check_number)));
		assertEquals("T2025110101", text(listView.getAdapter().getView(1, null, listView), R.id.check_number));
		// Clicking row 1 must pass the card number and that row's test number to the report
		// screen.
		listView.performItemClick(listView.getChildAt(1), 1, 1);
		Intent intent = shadowOf(list).getNextStartedActivity();
		assertEquals(ZHANG, intent.getStringExtra("idNum"));
		assertEquals("T2025110101", intent.getStringExtra("testNum"));

		Activity info = open(ReportInfoActivity.class, intent);
		View detail = info.findViewById(R.id.framelayout);
		assertEquals("张丽", text(detail, R.id.username));
		assertEquals("(ID:" + ZHANG + ")", text(detail, R.id.pathology_info));
		assertEquals(Arrays.asList("女", "35", "13800000001", "宫颈脱落细胞", "T2025110101", "王芳", "2025-11-01", "李明", "2025-11-03"),
				Arrays.asList(text(detail, R.id.sex), text(detail, R.id.age), text(detail, R.id.phone),
						text(detail, R.id.send_to_things), text(detail, R.id.check_number), text(detail, R.id.send_to_doctor),
						text(detail, R.id.send_to_time), text(detail, R.id.send_to_name), text(detail, R.id.check_time)));
		View items = detail.findViewById(R.id.info_listview);
		assertEquals(Arrays.asList("HPV16", "＋(3.42)", "1.00", "HPV18", "－(0.21)", "1.00", "HPV52", "＋(2.05)", "1.00",
				"HPV58", "－(0.36)", "1.00"), texts(items));
		// Positive results are drawn in red and others in hit_color; the two colours must differ
		// for these checks to mean anything.
		int red = info.getResources().getColor(R.color.red), other = info.getResources().getColor(R.color.hit_color);
		assertEquals(red, textAt(items, 0).getCurrentTextColor());
		assertEquals(other, textAt(items, 1).getCurrentTextColor());
		assertTrue(red != other);
		// a recycled row whose result is neither sign takes the plain colour again
		Gson gson = new Gson();
		ReportTestItemAdapter adapter = new ReportTestItemAdapter(info, Arrays.asList(
				gson.fromJson("{testItem:'HPV16',testResult:'＋',testData1:'3'}", TestResultVo.class),
				gson.fromJson("{testItem:'HPV33',testResult:'无效',testData1:'0'}", TestResultVo.class)));
		// A fresh view of the invalid-result row gives the plain colour to compare the recycled
		// one against.
		TextView plain = (TextView) adapter.getView(1, null, null).findViewById(R.id.test_data);
		TextView recycled = (TextView) adapter.getView(1, adapter.getView(0, null, null), null).findViewById(R.id.test_data);
		assertEquals(plain.getCurrentTextColor(), recycled.getCurrentTextColor());
		// The results image's tag holds its image request, and that request's private model field
		// is the URL it loads.
		Object request = detail.findViewById(R.id.results_image).getTag();
		assertEquals("http://report.example:8010/www/green.png", field(request, "model"));

		info.findViewById(R.id.report_analyze).performClick();
		settle();
		ListView notes = (ListView) info.findViewById(R.id.prompt_listview);
		assertEquals(2, notes.getCount());
		assertEquals(Arrays.asList("HPV52", "宫颈上皮内瘤变风险", "HPV52属高危型，建议6至12个月后复查。"),
				texts(notes.getAdapter().getView(1, null, notes)));
		// Switching to the analysis tab hides the detail views.
		assertFalse(detail.findViewById(R.id.username).isShown());

		// another report that can't be fetched shows nothing of the one seen before
		backend.BackendServer.stop();
		Activity offline = open(ReportInfoActivity.class, new Intent(intent).putExtra("testNum", "T2025111502"));
		assertEquals("", text(offline.findViewById(R.id.framelayout), R.id.check_number));
	}

	/** A tab opened before the report has come shows the report once it comes. */
	@Test
	public void tabOpenedBeforeTheReportComes() {
		List<Runnable> held = new ArrayList<Runnable>();
		// Every AsyncTask is held instead of run, so the report request cannot finish before the
		// tab is clicked.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		Intent intent = new Intent().putExtra("idNum", ZHANG).putExtra("testNum", "T2025110101");
		Activity info = Robolectric.buildActivity(ReportInfoActivity.class, intent).setup().get();
		click(info, R.id.report_analyze);
		// The override is dropped before the held tasks run, so tasks started from them run
		// normally.
		ShadowPausedAsyncTask.overrideExecutor(null);
		held.forEach(Runnable::run);
		settle();
		// The detail is filled even though the analysis tab was opened before the report arrived.
		assertEquals("T2025110101", text(info.findViewById(R.id.framelayout), R.id.check_number));
		// Clicking the tab again shows the two notes from the late report.
		click(info, R.id.report_analyze);
		assertEquals(2, ((ListView) info.findViewById(R.id.prompt_listview)).getCount());
	}

	/** User info shows the user stored by the last login. */
	@Test
	public void userInfo() {
		MainActivity main = launch();
		// Logging in as WANG makes that account the stored user shown below.
		login(openLogin(main), WANG, "654321");
		main.findViewById(R.id.userinfo).performClick();
		View screen = follow(main).findViewById(android.R.id.content);
		assertEquals(Arrays.asList("王强", "男", "40", WANG), Arrays.asList(text(screen, R.id.name), text(screen, R.id.sex),
				text(screen, R.id.age), text(screen, R.id.pathology_info)));
	}

	/** Server down: the login shows the failure, closes the loading dialog, opens nothing; a list stops refreshing. */
	@Test
	public void serverDown() {
		MainActivity main = launch();
		LoginReportActivity login = openLogin(main);
		// The backend is stopped only after the login screen is open, so only the login request
		// meets the stopped server.
		backend.BackendServer.stop();
		login(login, ZHANG, "123456");
		assertEquals("网络连接超时！", dialogMessage());
		int loading = 0;
		// Every LoadingDialog that was shown must have been closed, and at least one must have
		// been shown for this check to mean anything.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof LoadingDialog) {
				loading++;
				assertFalse(d.isShowing());
			}
		}
		assertTrue(loading > 0);
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(users().isEmpty());
		// The examination list opened with the server down shows no rows, and its header is back
		// at the idle text.
		main.findViewById(R.id.make_app_examin).performClick();
		PullToRefreshListView list = (PullToRefreshListView) follow(main).findViewById(R.id.listview);
		assertEquals(0, rows(list));
		assertEquals("下拉刷新", text(list, R.id.pull_to_refresh_text));
	}

	/** An error status, a body that is no JSON, a failed response and status -1 each fail the request: the list stops, the alert says why. */
	@Test
	public void brokenAnswersFailTheRequest() throws IOException {
		// Each entry holds the response status, the response body and the expected alert text;
		// with status -1 the errMsg is shown as sent.
		String[][] answers = { { "500", "error", "网络连接超时！" }, { "200", "<html>error</html>", "网络连接超时！" },
				{ "200", "{\"success\":false}", "网络连接超时！" }, { "200", "{\"success\":true,\"status\":\"-1\",\"errMsg\":\"暂停服务\"}", "暂停服务" } };
		for (String[] answer : answers) {
			// The shared backend is stopped each round to free port 8020 for this answer's server.
			backend.BackendServer.stop();
			HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8020), 0);
			server.createContext("/", ex -> {
				byte[] body = answer[1].getBytes(StandardCharsets.UTF_8);
				ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
				// The length given is the body's byte count, so even the 500 reply sends its body.
				ex.sendResponseHeaders(Integer.parseInt(answer[0]), body.length);
				try (OutputStream out = ex.getResponseBody()) {
					out.write(body);
				}
			});
			server.start();
			try {
				PullToRefreshListView list = (PullToRefreshListView) open(MedicalInstitutionActivity.class, new Intent()).findViewById(R.id.listview);
				// The answer's status and body label the failure when the list is still
				// refreshing.
				assertEquals(answer[0] + answer[1], "下拉刷新", state(list));
				assertEquals(answer[2], dialogMessage());
			} finally {
				// Stopped with no delay so the next answer can bind the same port.
				server.stop(0);
			}
		}
	}

	/**
	 * Gets the test_data text of a child of the list view, so only rows currently laid out can be
	 * read.
	 */
	static TextView textAt(View items, int row) {
		return (TextView) ((android.view.ViewGroup) items).getChildAt(row).findViewById(R.id.test_data);
	}

	/**
	 * Reads a field declared on the object's own class only, not an inherited one; a missing field
	 * fails the test with an AssertionError.
	 */
	static Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
