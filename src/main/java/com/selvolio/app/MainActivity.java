/*
 * Hosts four tab fragments in one container and switches between them from a bottom bar. At
 * start-up it also registers a push alias, fetches report data and checks for a newer app version.
 * `onCreate` sets the layout and binds the views. `init` then reads a stored uuid and id number
 * from the local database and starts background requests; their results go into the shared
 * `YjkjApplication.dataMap`. The version result is handed to `CheckVersionThread`, which may build
 * an update dialog. Push alias and tag calls are routed through `mHandler`, and the three requests
 * are cancelled in `onDestroy`.
 */
package com.selvolio.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.common.AlertDialog;
import com.selvolio.app.common.BadgeView;
import com.selvolio.app.data.bo.GetPositiveResult;
import com.selvolio.app.data.bo.UuidCreateResult;
import com.selvolio.app.data.bo.VersionResult;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.data.vo.UuidVo;
import com.selvolio.app.data.vo.VersionVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.update.DownloadThread;
import com.selvolio.app.update.FileHelper;
import com.selvolio.app.update.NotifyHandler;
import com.selvolio.app.update.NotifyThread;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.app.util.StringUtil;
import com.selvolio.app.view.activity.PrecisePushActivity;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends FragmentActivity {

	private static final int MSG_SET_ALIAS = 1001;
	private static final int MSG_SET_TAGS = 1002;

	/**
	 * These fields are package-visible rather than private because the view injector assigns them
	 * directly.
	 */
	@InjectView(R.id.answers_iv)
	ImageView mAnswersIv;
	@InjectView(R.id.answers_iv_text)
	TextView mAnswersText;
	@InjectView(R.id.home_iv)
	ImageView mHomeIv;
	@InjectView(R.id.home_iv_text)
	TextView mHomeText;
	@InjectView(R.id.info_iv)
	ImageView mInfoIv;
	@InjectView(R.id.info_iv_text)
	TextView mInfoText;

	@InjectView(R.id.my_layout)
	RelativeLayout my_layout;

	@InjectView(R.id.my_iv)
	ImageView mMyIv;
	@InjectView(R.id.my_iv_text)
	TextView mMyText;

	/**
	 * Static reference to the most recently created instance. Each `onCreate` overwrites it, and
	 * nothing here clears it.
	 */
	public static MainActivity mainActivity;

	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;

	/**
	 * Tab fragments are created on first selection and then kept. Switching tabs hides and shows
	 * the same instances rather than recreating them.
	 */
	private MineActivity mineActivity;
	private AnswersActivity answersActivity;
	private InfoActivity infoActivity;
	public HomeActivity homeActivity;
	private LiteOrmDBUtil dbUtil;
	private String idNum;
	private String tags;
	private SharedPreferences sharedPreferences;

	private AsyncHttpPost generateUuid;
	private AsyncHttpPost getPositiveItems;
	private AsyncHttpPost checkUpdate;
	private VersionVo result;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tags = this.getIntent().getStringExtra("tags");
		// When the launching intent carries tags "1", the push detail screen is started on top.
		// This activity still completes its own setup underneath.
		if(!StringUtil.isEmpty(tags)&&tags.equals("1")){
			Intent intent = new Intent(this, PrecisePushActivity.class);
			startActivity(intent);
		}
		YjkjApplication.dataMap.put("tags", tags);

		setContentView(R.layout.activity_main);
		mainActivity = this;
		// Must run after `setContentView` and before `init`, because `setChioceItem` in `init`
		// reads the bound views.
		ButterKnife.inject(this);

		init();
		checkUpdate();
	}

	private void init() {

		JPushInterface.init(getApplicationContext());
		JPushInterface.clearAllNotifications(getApplicationContext());

		sharedPreferences = ShareUtils.getSP(this);

		dbUtil = new LiteOrmDBUtil(this);

		// 应用启动，创建用户身份ID
		List<UuidVo> uuidVos = dbUtil.getQueryAll(UuidVo.class);
		// A null list skips both branches, leaving no uuid and no alias for this launch. An empty
		// list means none is stored yet, so one is requested from the server. Only the first
		// stored row is ever used.
		if (uuidVos != null) {
			if (uuidVos.size() == 0) { // 数据库无用户身份UUID，重新生成
				generateUuid();
			} else {
				YjkjApplication.dataMap.put("uuid", uuidVos.get(0).getUuid());
				setAlias(uuidVos.get(0).getUuid());
			}
		}

		// 获取用用户身份证
		List<UserInfo> userInfos = dbUtil.getQueryAll(UserInfo.class);
		// The report request is made only when a local user record exists, and it uses the first
		// record's id number.
		if (userInfos != null && userInfos.size() > 0) {
			idNum = userInfos.get(0).getIdNum();
			getPositiveItems();
		}

		setChioceItem(0);
	}

	@OnClick(R.id.home_layout)
	public void onHome() {
		setChioceItem(0);
	}

	@OnClick(R.id.info_layout)
	public void onShop() {
		setChioceItem(1);
	}

	@OnClick(R.id.answers_layout)
	public void onSearch() {
		setChioceItem(2);
	}

	@OnClick(R.id.my_layout)
	public void onMy() {
		setChioceItem(3);
	}

	/**
	 * Each call builds a fresh transaction. It resets all four tab icons to normal and hides every
	 * fragment created so far. It then highlights the chosen tab and adds its fragment on first
	 * use, or shows it afterwards. For example, going from tab 0 to tab 3 hides `homeActivity` and
	 * adds a new `MineActivity`; returning to 0 hides that and shows `homeActivity` again. An
	 * index outside 0 to 3 still commits, with every fragment hidden and no tab highlighted.
	 */
	public void setChioceItem(int index) {
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		clearChioce();
		hideFragments(mFragmentTransaction);
		switch (index) {
		case 0:
			mHomeIv.setImageResource(R.drawable.home_toolbar_icon_homepage_press);
			mHomeText.setTextColor(getResources().getColor(R.color.title));
			if (homeActivity == null) {
				homeActivity = new HomeActivity();
				mFragmentTransaction.add(R.id.framelayout, homeActivity);
			} else {
				mFragmentTransaction.show(homeActivity);
			}
			break;
		case 1:
			mInfoIv.setImageResource(R.drawable.home_toolbar_icon_information_press);
			mInfoText.setTextColor(getResources().getColor(R.color.title));
			if (infoActivity == null) {
				infoActivity = new InfoActivity();
				mFragmentTransaction.add(R.id.framelayout, infoActivity);
			} else {
				mFragmentTransaction.show(infoActivity);
			}
			break;
		case 2:
			mAnswersIv.setImageResource(R.drawable.home_toolbar_icon_qna_press);
			mAnswersText.setTextColor(getResources().getColor(R.color.title));
			if (answersActivity == null) {
				answersActivity = new AnswersActivity();
				mFragmentTransaction.add(R.id.framelayout, answersActivity);
			} else {
				mFragmentTransaction.show(answersActivity);
			}
			break;
		case 3:
			mMyIv.setImageResource(R.drawable.p_center_select);
			mMyText.setTextColor(getResources().getColor(R.color.title));
			if (mineActivity == null) {
				mineActivity = new MineActivity();
				mFragmentTransaction.add(R.id.framelayout, mineActivity);
			} else {
				mFragmentTransaction.show(mineActivity);
			}
			break;
		}
		mFragmentTransaction.commit();
	}

	/**
	 * Only fragments already created are hidden. Null ones were never added to the container.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (homeActivity != null) {
			transaction.hide(homeActivity);
		}
		if (answersActivity != null) {
			transaction.hide(answersActivity);
		}
		if (infoActivity != null) {
			transaction.hide(infoActivity);
		}
		if (mineActivity != null) {
			transaction.hide(mineActivity);
		}
	}

	public void clearChioce() {
		mHomeIv.setImageResource(R.drawable.home_toolbar_icon_homepage_normal);
		mHomeText.setTextColor(getResources().getColor(R.color.black_translucent));

		mInfoIv.setImageResource(R.drawable.home_toolbar_icon_information_normal);
		mInfoText.setTextColor(getResources().getColor(R.color.black_translucent));

		mAnswersIv.setImageResource(R.drawable.home_toolbar_icon_qna_normal);
		mAnswersText.setTextColor(getResources().getColor(R.color.black_translucent));

		mMyIv.setImageResource(R.drawable.p_center_unselect);
		mMyText.setTextColor(getResources().getColor(R.color.black_translucent));
	}

	/**
	 * On success the new uuid is first written to the database, so later launches take the stored
	 * branch in `init`. It is then put in `dataMap` and used as the push alias. Failures are
	 * ignored, so the next launch finds the table empty and requests a uuid again.
	 */
	private void generateUuid() {
		// 请求参数
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://interface.backend.example:8020/app-backendInterface/generateUuid.do");
		generateUuid = new AsyncHttpPost(this, requestParams, UuidCreateResult.class, false, false, new RequestResultCallback() {

			@Override
			public void onSuccess(Object obj) {
				UuidCreateResult bo = (UuidCreateResult) obj;
				if (bo != null) {
					UuidVo uuidVo = new UuidVo();
					uuidVo.setUuid(bo.getData());
					dbUtil.insert(uuidVo);

					YjkjApplication.dataMap.put("uuid", bo.getData());
					setAlias(bo.getData());
				}
			}

			@Override
			public void onFail(Exception e) {
			}
		});
		generateUuid.execute();
	}

	private void getPositiveItems() {

		// 请求参数
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://report.backend.example:8010/app-backend/getPositiveItems.do?");
		// Sends the stored id number. Only a successful, non-null result puts `positiveItems` into
		// `dataMap`.
		requestParams.setParam("idNum", idNum);

		getPositiveItems = new AsyncHttpPost(this, requestParams, GetPositiveResult.class, false, false, new RequestResultCallback() {

			@Override
			public void onSuccess(Object obj) {
				GetPositiveResult bo = (GetPositiveResult) obj;
				if (bo != null) {
					YjkjApplication.dataMap.put("positiveItems", bo.getPositiveItems());
				}
			}

			@Override
			public void onFail(Exception e) {

			}
		});
		getPositiveItems.execute();
	}

	/**
	 * Splits a comma-separated string into tags, keeping first-seen order and dropping duplicates.
	 * For example, "a,b,a" becomes {a, b}.
	 */
	private void setTag(String tag) {
		String[] sArray = tag.split(",");
		Set<String> tagSet = new LinkedHashSet<String>();
		for (String sTagItme : sArray) {
			tagSet.add(sTagItme);
		}
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
	}

	private void setAlias(String uuid) {
		mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, uuid));
	}

	/**
	 * Each message sets only one of alias or tags and passes null for the other.
	 */
	private final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case MSG_SET_ALIAS:
				JPushInterface.setAliasAndTags(getApplicationContext(), (String) msg.obj, null);
				break;

			case MSG_SET_TAGS:
				JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj);
				break;

			default:
			}
		}
	};

	/**
	 * The version data is saved in the `result` field before `CheckVersionThread` starts, because
	 * the thread reads that field rather than receiving the data as an argument.
	 */
	private void checkUpdate() {

		// 请求参数
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://interface.backend.example:8020/app-backendInterface/checkNewVersion.do?");
		requestParams.setParam("type", "android");
		checkUpdate = new AsyncHttpPost(this, requestParams, VersionResult.class, false, false, new RequestResultCallback() {

			@Override
			public void onSuccess(Object obj) {
				VersionResult bo = (VersionResult) obj;
				if (bo != null) {
					result = bo.getData();
					new CheckVersionThread().start();
				}
			}

			@Override
			public void onFail(Exception e) {
			}
		});
		checkUpdate.execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshCorner();
		refreshCorners();
	}

	/**
	 * Shows the stored `qaaNumber` count on the home badge. The badge is hidden when the value is
	 * empty or "0". Nothing happens until the home fragment exists.
	 */
	public void refreshCorner() {
		if (homeActivity != null) {
			BadgeView qaaNumber = homeActivity.getNumber();
			String num = ShareUtils.getValue(sharedPreferences, "qaaNumber");
			if (!StringUtil.isEmpty(num) && !num.equals("0")) {
				qaaNumber.setText(num);
				qaaNumber.show(true);
			} else {
				qaaNumber.hide(true);
			}
		}
	}

	/**
	 * Same rule as `refreshCorner`, applied to the `tuNumber` count and the badge from
	 * `getNumer1`.
	 */
	public void refreshCorners() {
		if (homeActivity != null) {
			BadgeView tuNumber = homeActivity.getNumer1();
			String num = ShareUtils.getValue(sharedPreferences, "tuNumber");
			if (!StringUtil.isEmpty(num) && !num.equals("0")) {
				tuNumber.setText(num);
				tuNumber.show(true);
			} else {
				tuNumber.hide(true);
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels each of the three requests that was started. Requests never started are still
		// null and are skipped.
		if (generateUuid != null) {
			generateUuid.cancel();
		}
		if (getPositiveItems != null) {
			getPositiveItems.cancel();
		}
		if (checkUpdate != null) {
			checkUpdate.cancel();
		}
	}

	// 逐段比较版本号，段内先比位数：1.10 新于 1.9
	private static int compareVersion(String a, String b) {
		// Missing trailing segments count as "0", so "1.2" equals "1.2.0". Equal-length segments
		// fall back to string order. For example, "2.0" against "1.10.3" returns 1 at the first
		// segment, "2" versus "1". A positive result means `a` is newer, negative means older, and
		// zero means equal.
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
			int d = p.length() != q.length() ? p.length() - q.length() : p.compareTo(q);
			if (d != 0) {
				return d;
			}
		}
		return 0;
	}

	class CheckVersionThread extends Thread {

		private String version;
		private String url;

		/**
		 * Created when the thread object is constructed, so it binds to the constructing thread's
		 * Looper. The posted Runnable, which reads package info and builds the dialog, runs there
		 * rather than on this thread.
		 */
		private Handler handler = new Handler();

		public CheckVersionThread() {
		}

		@Override
		public void run() {
			// A null result leaves `version` null, so the comparison below is skipped and no
			// dialog is built.
			if (result != null) {
				version = result.getVersion();
				url = result.getDownloadUrl();
			}

			handler.post(new Runnable() {
				@Override
				public void run() {

					String versionName = null;
					try {
						versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}

					if (version != null && compareVersion(version, versionName) > 0) {
						final AlertDialog alertDialog = new AlertDialog(MainActivity.this);
						alertDialog.setMessage(String.format(getResources().getString(R.string.version_release), version));
						alertDialog.setCanceledOnTouchOutside(false);
						alertDialog.setPositiveButton(getResources().getString(R.string.update_now), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// One `NotifyHandler` is shared by the download and notify
								// threads. A message with 0 is sent to it before either thread
								// starts.
								NotifyHandler lNotifyHandler = new NotifyHandler(MainActivity.this);
								FileHelper.sendMsg(0, lNotifyHandler);
								new DownloadThread(MainActivity.this, lNotifyHandler, url).start();
								new NotifyThread(MainActivity.this, lNotifyHandler).start();
								alertDialog.dismiss();
							}
						});
						alertDialog.setNegativeButton(getResources().getString(R.string.remind_me_later), new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								alertDialog.dismiss();
							}
						});
					}
				}
			});
		}
	}

}
