/*
 * Drives MainActivity under Robolectric to check the home tab's banner carousel and its two badge
 * counts. banner() and badge() turn view state into short strings, so each step is a single
 * equality check. The tests advance the main looper by exact durations, so timed behaviour runs
 * without real waiting. Badge counts are seeded in shared preferences through ShareUtils before
 * launch, and back() replays leaving and returning to MainActivity, so refreshes on return are
 * exercised.
 */
package com.selvolio.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.selvolio.app.common.BadgeView;
import com.selvolio.app.util.ShareUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTestBase {

	/** Banner title and dots: "title|100" (enabled dots as 1). */
	private static String banner(MainActivity main) {
		// The title is looked up from the whole decor view, so it is found wherever the banner
		// sits; the bar separates it from the dot pattern.
		StringBuilder s = new StringBuilder(text(main.getWindow().getDecorView(), R.id.tv_intro)).append('|');
		ViewGroup dots = (ViewGroup) main.findViewById(R.id.dot_layout);
		// One digit per dot in child order, so the second of three banners gives 010; the number
		// of digits also checks that there is one dot per banner.
		for (int i = 0; i < dots.getChildCount(); i++) {
			s.append(dots.getChildAt(i).isEnabled() ? 1 : 0);
		}
		return s.toString();
	}

	/** The server's banners with one dot each; every 5 s the next one, wrapping after the last. */
	@Test
	public void bannersAdvanceEveryFiveSecondsAndWrap() {
		// The launcher intent comes from the package manager, so MainActivity starts as a
		// home-screen tap would start it.
		Context app = RuntimeEnvironment.getApplication();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		settle();
		MainActivity main = controller.get();
		assertEquals("HPV分型检测，早筛查早安心|100", banner(main));
		// 4000 ms stays short of the 5 s period, so the first banner must still show; the next
		// 1000 ms reaches exactly 5000 and the second appears.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
		assertEquals("HPV分型检测，早筛查早安心|100", banner(main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("报告在线查询，结果一目了然|010", banner(main));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals("专家在线答疑|001", banner(main));
		// Another 5 s after the third banner wraps back to the first, so the dots read 100 again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
		assertEquals("HPV分型检测，早筛查早安心|100", banner(main));

		// once the screen is gone the banner stops advancing
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewPager);
		// The index is read before destroy; idling 10 s afterwards covers two periods, so any
		// advancing that continued would change it.
		int shown = pager.getCurrentItem();
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10000));
		assertEquals(shown, pager.getCurrentItem());
	}

	private static String badge(BadgeView badge) {
		// An invisible badge maps to "hidden" instead of its text, so stale text left in a hidden
		// badge cannot make an assertion pass.
		return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "hidden";
	}

	/** Comes back to MainActivity from the screen it opened, as Android would (onRestart). */
	private static void back(ActivityController<MainActivity> main) {
		// MainActivity is paused and stopped first, then the screen it started is finished, then
		// restart and resume run, in the order Android uses when the user comes back.
		main.pause().stop();
		follow(main.get()).finish();
		main.restart().resume();
		settle();
	}

	/** Stored counts show on the badges ("" and "0" hide them); my questions and precise push clear them. */
	@Test
	public void badgesShowStoredCountsAndClearWhenSeen() {
		Context app = RuntimeEnvironment.getApplication();
		// Both counts are stored before launch, so setup reads them; the "0" checks that a zero
		// count hides its badge.
		ShareUtils.updateValue(ShareUtils.getSP(app), "qaaNumber", "0");
		ShareUtils.updateValue(ShareUtils.getSP(app), "tuNumber", "2");
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
		settle();
		MainActivity main = controller.get();
		HomeActivity home = main.homeActivity;
		assertEquals("hidden", badge(home.getNumber()));
		assertEquals("2", badge(home.getNumer1()));

		// Raising the count to 3 while MainActivity runs shows only after a return; opening and
		// leaving my collection is enough to refresh it.
		ShareUtils.updateValue(ShareUtils.getSP(app), "qaaNumber", "3");
		main.findViewById(R.id.my_layout).performClick();
		settle();
		main.findViewById(R.id.my_collection).performClick();
		back(controller);
		assertEquals("3", badge(home.getNumber()));

		// Seeing my questions clears that badge but leaves the push badge at 2, so each screen
		// clears only its own count.
		main.findViewById(R.id.my_question).performClick();
		back(controller);
		assertEquals("hidden", badge(home.getNumber()));
		assertEquals("2", badge(home.getNumer1()));

		// precise_push sits on the home tab, and the mine tab is showing, so home is selected
		// first.
		main.findViewById(R.id.home_layout).performClick();
		settle();
		main.findViewById(R.id.precise_push).performClick();
		back(controller);
		assertEquals("hidden", badge(home.getNumer1()));
		assertEquals("hidden", badge(home.getNumber()));
	}
}
