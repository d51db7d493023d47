/*
 * Shows a paged list of push items from a backend: pulling down reloads the first page and pulling
 * up appends the next one. init creates the shared item list and adapter and installs a refresh
 * listener; both refresh callbacks set pageNum and call getPushNews. The request callback then
 * replaces or extends mPushVos and switches the pull mode between start-only and both directions.
 * pageNum and the last request are fields shared by the listener and the callback, and onDestroy
 * cancels that request.
 */
package com.selvolio.app.view.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.adapter.PrecisePushAdapter;
import com.selvolio.app.data.bo.PrecisePushListResult;
import com.selvolio.app.data.vo.PushVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class PrecisePushActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private SharedPreferences sharedPreferences;
	@InjectView(R.id.precise_push_listview)
	PullToRefreshListView precise_push_listview;
	private PrecisePushAdapter mPrecisePushAdapter;
	/**
	 * The same list instance is handed to the adapter, so it is only changed in place with clear
	 * and addAll, and each change is followed by notifyDataSetChanged.
	 */
	private List<PushVo> mPushVos;
	private AsyncHttpPost getPushNews;
	/**
	 * Zero-based page index sent as the pageNum parameter; 0 also tells onSuccess to drop the old
	 * items before adding.
	 */
	private int pageNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precise_push_activity);
		showBackbtn();
		setTitleRes(R.string.precise_push);
		init();
	}

	private void init() {
		sharedPreferences = ShareUtils.getSP(this);
		// Stores an empty string under "tuNumber" every time this screen is set up.
		ShareUtils.updateValue(sharedPreferences, "tuNumber", "");
		mPushVos = new ArrayList<PushVo>();
		mPrecisePushAdapter = new PrecisePushAdapter(this, mPushVos);
		precise_push_listview.setAdapter(mPrecisePushAdapter);
		precise_push_listview.setOnItemClickListener(this);
		precise_push_listview.setRefreshing();
		// Only pull-down is allowed at first; pull-up is enabled once a page actually returns
		// items.
		precise_push_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		precise_push_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								PrecisePushActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// Pull-down always restarts at page 0, so onSuccess clears the list before
						// adding the fresh first page.
						pageNum = 0;
						getPushNews();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(
								PrecisePushActivity.this,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
								label);
						// After pages 0 and 1 have loaded, pageNum is 1 and this asks for page 2;
						// onFail steps it back to 1 if that request fails.
						pageNum = pageNum + 1;
						getPushNews();
					}

				});
	}

	/**
	 * Builds a new request on every call and overwrites getPushNews, so only the latest request
	 * can be cancelled in onDestroy.
	 */
	private void getPushNews() {
		RequestParameter requestParams = new RequestParameter();
		requestParams
				.setUrl("http://interface.health-app.example:8020/backend-interface/getPushNews.do?");
		requestParams.setParam("pageNum", pageNum);
		getPushNews = new AsyncHttpPost(this, requestParams,
				PrecisePushListResult.class, false, new RequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						PrecisePushListResult bo = (PrecisePushListResult) result;
						if (bo != null) {
							precise_push_listview.onRefreshComplete();
							List<PushVo> list = bo.getData();
							if (pageNum == 0) {
								mPushVos.clear();
							}
							// An empty or missing page means there is nothing more to load, so the
							// list falls back to pull-down only and pull-up can't ask for further
							// pages.
							if (list == null || list.size() <= 0) {
								precise_push_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							} else {
								mPushVos.addAll(list);
								precise_push_listview.setMode(PullToRefreshBase.Mode.BOTH);
							}
							// Runs in both branches, so a first page that came back empty also
							// clears the items on screen.
							mPrecisePushAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail(Exception e) {
						precise_push_listview.onRefreshComplete();
						// 上拉失败：退回页码，下次上拉再取这一页
						if (pageNum > 0) pageNum--;
					}
				});
		getPushNews.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getPushNews != null) {
			getPushNews.cancel();
		}
	}
}
