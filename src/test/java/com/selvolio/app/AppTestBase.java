/*
 * Shared setup and helpers for Robolectric tests. Each test starts with a fresh backend and empty
 * app state, then opens screens, clicks and swipes on them, and waits for the main looper and
 * background requests to settle before checking what the views show. Lists are read through their
 * adapters, so rows need not be on screen.
 */
package com.selvolio.app;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackendServer;

import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Starts the backend stand-in, clears the app's stored state and helps drive screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startApp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Stopping first restores the default data even if a previous test served changed data.
		BackendServer.stop();
		BackendServer.start();
		// The map is static and would carry over between tests in the same process; deleting the
		// database file drops any stored user.
		YjkjApplication.dataMap.clear();
		new File(LiteOrmDBUtil.DB_NAME).delete();
	}

	@After
	public void restartBackend() {
		BackendServer.start();
	}

	/** Restarts the backend on its data with one text changed, as the server has it after an edit. */
	public static void serveChanged(String from, String to) {
		File copy = new File("target/backend-changed.json");
		try {
			String data = new String(Files.readAllBytes(new File("stubs/backend-data.json").toPath()), StandardCharsets.UTF_8);
			// replace changes every occurrence of from, not only the first one.
			Files.write(copy.toPath(), data.replace(from, to).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		System.setProperty("backend.data", copy.getPath());
		BackendServer.stop();
		BackendServer.start();
		// The property is cleared right after this start, so it applies only to this restart.
		System.clearProperty("backend.data");
	}

	/** Runs the main looper (and the fake clock) until the condition holds: requests run on real threads. */
	public static void waitFor(Callable<Boolean> condition) {
		// A 10 s real-time limit applies. Each round advances the looper's clock by 10 ms and
		// sleeps 10 ms, so the request threads can make progress.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				if (System.currentTimeMillis() > end) {
					// fail throws an AssertionError, which is an Error, so it passes the catch
					// below unchanged; exceptions from the condition get wrapped.
					fail("condition not reached");
				}
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				Thread.sleep(10);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper until no request is in flight and nothing is left to run. */
	public static void settle() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		int quiet = 0;
		// Settled means 10 quiet checks in a row, about 100 ms; after 10 s the method just returns
		// without failing.
		for (long end = System.currentTimeMillis() + 10000; quiet < 10 && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			// Busy covers only AsyncTask's shared pool and the main looper.
			boolean busy = pool.getActiveCount() > 0 || !pool.getQueue().isEmpty() || !shadowOf(Looper.getMainLooper()).isIdle();
			quiet = busy ? 0 : quiet + 1;
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public static <T extends Activity> T open(Class<T> cls, Intent intent) {
		// setup takes the activity through create, start, resume and visible.
		T activity = Robolectric.buildActivity(cls, intent).setup().get();
		settle();
		return activity;
	}

	public static MainActivity launch() {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return open(MainActivity.class, launcher);
	}

	/** Opens the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) {
		// getNextStartedActivity removes the intent from the queue, so each started activity is
		// followed only once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		try {
			return (T) open((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	public static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Texts of every visible TextView below root, in layout order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<String>();
		// A hidden or gone view ends the walk for its whole subtree; empty texts are skipped.
		if (root.getVisibility() != View.VISIBLE) {
			return out;
		}
		if (root instanceof TextView && ((TextView) root).getText().length() > 0) {
			out.add(((TextView) root).getText().toString());
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) root).getChildAt(i)));
			}
		}
		return out;
	}

	/** Data rows of a pull-to-refresh list (its loading header not counted). */
	public static int rows(PullToRefreshListView list) {
		ListView listView = list.getRefreshableView();
		// getCount includes header views, here the loading header.
		return listView.getCount() - listView.getHeaderViewsCount();
	}

	public static void tapRow(PullToRefreshListView list, int index) {
		ListView listView = list.getRefreshableView();
		int position = index + listView.getHeaderViewsCount();
		// The row view is built through the adapter, so rows that are off screen can be tapped.
		// The position and id passed are both the list position; for example, index 6 gives 7.
		listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
	}

	/** Scrolls to the end (dy < 0, to pull up) or to the top (dy > 0, to pull down), drags by a finger and lets go. */
	public static void drag(View view, float dy) {
		ListView listView = ((PullToRefreshListView) view).getRefreshableView();
		// Selecting the last or first item scrolls there, so the list is ready for a pull up or
		// down; the 50 ms idle lets layout happen before the swipe.
		listView.setSelection(dy < 0 ? listView.getCount() - 1 : 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		swipe(view, dy);
		settle();
	}

	/** Stores 张丽 as the logged-in user (the server knows her positive items "HPV16,HPV52"). */
	public static void storeUser() {
		// The object is discarded; only the constructor's side effect matters before insert.
		new LiteOrmDBUtil(RuntimeEnvironment.getApplication());
		LiteOrmDBUtil.insert(new UserInfo("女", "110101199001011234", "35", "张丽", "123456"));
	}

	/** Launches with the stored user, once the start has fetched her positive items. */
	public static MainActivity launchAsUser() {
		storeUser();
		MainActivity main = launch();
		// Waits for the start to put positiveItems into the shared map.
		waitFor(() -> YjkjApplication.dataMap.get("positiveItems") != null);
		return main;
	}

	/** Waits for the list's first rows. */
	public static PullToRefreshListView loaded(PullToRefreshListView list) {
		waitFor(() -> rows(list) > 0);
		return list;
	}

	/** Clicks the view with this id, then lets the requests finish. */
	public static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/** A data row as the list shows it. */
	public static View row(PullToRefreshListView list, int i) {
		ListView lv = list.getRefreshableView();
		return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
	}

	/** First text (the title) of every row. */
	public static List<String> titles(PullToRefreshListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < rows(list); i++) {
			// Throws if a row has no visible text.
			out.add(texts(row(list, i)).get(0));
		}
		return out;
	}

	/** The header's state text: "下拉刷新" when idle, "正在刷新…" while refreshing. */
	public static String state(PullToRefreshListView list) {
		return text(list, R.id.pull_to_refresh_text);
	}

	/** A finger drag without scrolling first and without running the main looper. */
	public static void swipe(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		// Starts at the view's center. For example, dy -400 moves by -40 per step until it reaches
		// -400 and lifts there.
		float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		// The lift comes 20 ms after the last move, at the full distance.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Message of the latest dialog. */
	public static String dialogMessage() {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString();
	}

	public static String url(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.myWebView)).getLastLoadedUrl();
	}

	/** Drawable resource the title bar's star shows. */
	public static int star(Activity a) {
		return shadowOf(((ImageView) a.findViewById(R.id.right)).getDrawable()).getCreatedFromResId();
	}
}
