/*
 * Checks MainActivity start-up and its bottom tab bar. Start-up is observed through
 * YjkjApplication.dataMap, the UuidVo rows read back through LiteOrmDBUtil, and the JPush log
 * lines collected by aliases(). A second launch after clearing dataMap checks that the stored uuid
 * is read back rather than created again. The tab test clicks every tab and compares each fragment
 * root, label colour and icon resource, so only the selected tab is marked.
 */
package com.selvolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.data.vo.UuidVo;
import com.selvolio.app.update.SystemSettings;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.view.activity.PrecisePushActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class MainActivityTest extends AppTestBase {

	private static List<String> aliases() {
		List<String> out = new ArrayList<String>();
		// Only JPush-tagged messages starting with setAliasAndTags are kept, in log order, so
		// index 1 is the second call.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JPush")) {
			if (item.msg.startsWith("setAliasAndTags")) {
				out.add(item.msg);
			}
		}
		return out;
	}

	/** The first start gets and stores a uuid and gives it to the push client; a later start reuses it. */
	@Test
	public void firstStartStoresUuidLaterStartReusesIt() {
		// the app's folder, where the database is, stays the same once the database has made its folders in it
		String folder = SystemSettings.getTempPath();
		new File(folder + "/yjkj/db").mkdirs();
		assertEquals(folder, SystemSettings.getTempPath());

		MainActivity main = launch();
		String uuid = (String) YjkjApplication.dataMap.get("uuid");
		List<UuidVo> stored = LiteOrmDBUtil.getQueryAll(UuidVo.class);
		assertEquals(1, stored.size());
		assertEquals(uuid, stored.get(0).getUuid());
		// 36 is the length of a UUID in its textual form: 32 hex digits plus 4 hyphens.
		assertEquals(36, uuid.length());
		// The whole list is compared, so exactly one alias call was logged, carrying the uuid and
		// null tags.
		assertEquals("[setAliasAndTags alias=" + uuid + " tags=null]", aliases().toString());
		assertTrue(main.homeActivity.getView().isShown());
		assertTrue(main.findViewById(R.id.my_layout).isShown());
		// No user is stored on first start, so no positive items are fetched and no other screen
		// is started.
		assertNull(YjkjApplication.dataMap.get("positiveItems"));
		assertNull(shadowOf(main).getNextStartedActivity());

		// Clearing dataMap drops the uuid held in memory, so the second launch can get it only
		// from the database; a single row afterwards shows none was added.
		YjkjApplication.dataMap.clear();
		launch();
		assertEquals(uuid, YjkjApplication.dataMap.get("uuid"));
		assertEquals(1, LiteOrmDBUtil.getQueryAll(UuidVo.class).size());
		assertEquals("setAliasAndTags alias=" + uuid + " tags=null", aliases().get(1));
	}

	/** A stored user's positive items are fetched; a push start (tags "1") opens the precise push screen. */
	@Test
	public void storedUserGetsPositiveItemsAndPushOpensPrecisePush() {
		// LiteOrmDBUtil is created with the application before its static insert is called.
		new LiteOrmDBUtil(RuntimeEnvironment.getApplication());
		LiteOrmDBUtil.insert(new UserInfo("女", "110101199001011234", "35", "张丽", "123456"));
		// The tags extra "1" on the launcher intent makes this look like a start from a push.
		Intent push = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("tags", "1");
		MainActivity main = open(MainActivity.class, push);
		// The positive items arrive from a request in the background, so the test waits for the
		// value instead of asserting at once.
		waitFor(() -> "HPV16,HPV52".equals(YjkjApplication.dataMap.get("positiveItems")));
		assertEquals(PrecisePushActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// The tags extra is also copied into dataMap.
		assertEquals("1", YjkjApplication.dataMap.get("tags"));
	}

	/** Each bottom tab shows its fragment only and marks its icon and text. */
	@Test
	public void bottomTabsShowTheirFragment() {
		MainActivity main = launch();
		// The arrays are parallel: index 0 home, 1 info, 2 answers, 3 mine; each root is a view
		// found only inside that tab's fragment.
		int[] tabs = { R.id.home_layout, R.id.info_layout, R.id.answers_layout, R.id.my_layout };
		int[] roots = { R.id.viewPager, R.id.subscribe, R.id.new_answers_but, R.id.username };
		int[] icons = { R.id.home_iv, R.id.info_iv, R.id.answers_iv, R.id.my_iv };
		int[] labels = { R.id.home_iv_text, R.id.info_iv_text, R.id.answers_iv_text, R.id.my_iv_text };
		int[] pressed = { R.drawable.home_toolbar_icon_homepage_press, R.drawable.home_toolbar_icon_information_press,
				R.drawable.home_toolbar_icon_qna_press, R.drawable.p_center_select };
		int[] normal = { R.drawable.home_toolbar_icon_homepage_normal, R.drawable.home_toolbar_icon_information_normal,
				R.drawable.home_toolbar_icon_qna_normal, R.drawable.p_center_unselect };
		int title = main.getResources().getColor(R.color.title);
		int grey = main.getResources().getColor(R.color.black_translucent);
		// The order 1, 2, 3, 0 makes each tab take over from a different one and ends back on
		// home, which shows at launch.
		for (int tab : new int[] { 1, 2, 3, 0 }) {
			main.findViewById(tabs[tab]).performClick();
			settle();
			for (int i = 0; i < 4; i++) {
				View root = main.findViewById(roots[i]);
				// A root that is not found counts as not shown, since a fragment not yet created
				// has no views.
				assertEquals(i == tab, root != null && root.isShown());
				assertEquals(i == tab ? title : grey, ((TextView) main.findViewById(labels[i])).getCurrentTextColor());
				// getCreatedFromResId gives the drawable resource the icon was set from; at tab 2,
				// for example, answers must be pressed and the other three normal.
				int icon = shadowOf(((ImageView) main.findViewById(icons[i])).getDrawable()).getCreatedFromResId();
				assertEquals(i == tab ? pressed[i] : normal[i], icon);
			}
		}
	}
}
