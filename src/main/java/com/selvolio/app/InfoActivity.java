/*
 * Shows three paged news feeds (subscribe, newest and bisexual) as tabs, each pairing a TextView
 * tab with a PullToRefreshListView. Clicking a tab restyles all tabs and shows only its own list.
 * init binds one InfoAdapter per backing list and installs refresh listeners. Pull-down reloads
 * page 0 and pull-up fetches the next page, through one request method per feed. Each request's
 * callback clears or appends to the shared list, notifies the adapter and sets the refresh mode. A
 * tapped item is passed to the detail screen through YjkjApplication.dataMap.
 */
package com.selvolio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.adapter.InfoAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.InfoListResult;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.util.StringUtil;
import com.selvolio.app.view.activity.InfoDetailChromeActivity;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshBase.Mode;
import com.selvolio.lib.listview.PullToRefreshBase.OnRefreshListener2;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class InfoActivity extends BaseFragment {
	@InjectView(R.id.newinfo)
	TextView newinfo;
	@InjectView(R.id.subscribe_listview)
	PullToRefreshListView subscribe_listview;
	@InjectView(R.id.bisexual)
	TextView bisexual;
	@InjectView(R.id.new_info_listview)
	PullToRefreshListView new_info_listview;
	@InjectView(R.id.bisexual_listview)
	PullToRefreshListView bisexual_listview;
	@InjectView(R.id.subscribe)
	TextView subscribe;
	/**
	 * Zero-based page indexes for the subscribe, newest and bisexual feeds, in that order.
	 * Pull-down resets one to 0, pull-up adds one, and a failed request takes one back while it is
	 * above 0.
	 */
	private int pageNum;
	private int pageNum1;
	private int pageNum2;
	private InfoAdapter mSubscribeAdapter;
	private InfoAdapter mNewInfoAdapter;
	private InfoAdapter mBisexualAdapter;
	/**
	 * Each list is the backing store handed to its InfoAdapter in init. Callbacks change these
	 * lists in place and then notify the adapter, so replacing a list object would detach it from
	 * its adapter.
	 */
	private List<InfoVo> subscribeList = new ArrayList<InfoVo>();
	private List<InfoVo> newinfoList = new ArrayList<InfoVo>();
	private List<InfoVo> bisexualList = new ArrayList<InfoVo>();
	private LiteOrmDBUtil dbUtil;
	/**
	 * Holds the latest request of each feed so onDestroy can cancel it. Each stays null until that
	 * feed first fetches.
	 */
	private AsyncHttpPost getSubscribeList;
	private AsyncHttpPost getNewinfoList;
	private AsyncHttpPost getBisexualList;

	@Override
	public int getLayoutId() {
		return R.layout.activity_info;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// init dereferences the injected list views, so it runs only after the superclass has
		// finished its own setup here.
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@OnClick(R.id.subscribe)
	public void onSubscribe() {
		// Resets all tabs to the normal style before highlighting this one. No fetch starts here
		// because init already begins the subscribe load.
		onClickBackgroud();
		subscribe.setBackgroundResource(R.drawable.option_background_pressed);
		subscribe.setTextColor(getResources().getColor(R.color.white));
		subscribe_listview.setVisibility(View.VISIBLE);
		new_info_listview.setVisibility(View.GONE);
		bisexual_listview.setVisibility(View.GONE);
	}

	@OnClick(R.id.newinfo)
	public void onNewinfo() {
		onClickBackgroud();
		newinfo.setBackgroundResource(R.drawable.option_background_pressed);
		newinfo.setTextColor(getResources().getColor(R.color.white));
		subscribe_listview.setVisibility(View.GONE);
		new_info_listview.setVisibility(View.VISIBLE);
		bisexual_listview.setVisibility(View.GONE);
		// Starts a load only while nothing has been fetched beyond page 0 and the list is empty.
		// If a first load returned no items, the list stays empty at page 0, so every visit to
		// this tab refreshes again.
		if (pageNum1 == 0 && newinfoList.size() == 0) {
			// Nothing else in this method calls getNewinfoList, so the load relies on
			// setRefreshing driving the pull-down listener. Mode stays pull-from-start until a
			// non-empty page enables BOTH.
			new_info_listview.setRefreshing();
			new_info_listview.setMode(Mode.PULL_FROM_START);
		}
	}

	@OnClick(R.id.bisexual)
	public void onBisexual() {
		onClickBackgroud();
		bisexual.setBackgroundResource(R.drawable.option_background_pressed);
		bisexual.setTextColor(getResources().getColor(R.color.white));
		subscribe_listview.setVisibility(View.GONE);
		new_info_listview.setVisibility(View.GONE);
		bisexual_listview.setVisibility(View.VISIBLE);
		if (pageNum2 == 0 && bisexualList.size() == 0) {
			bisexual_listview.setRefreshing();
			bisexual_listview.setMode(Mode.PULL_FROM_START);
		}
	}

	/**
	 * Puts all three tabs back to the normal background and title color, so after the caller
	 * highlights its own tab exactly one looks pressed.
	 */
	private void onClickBackgroud() {
		subscribe.setBackgroundResource(R.drawable.option_background_normal);
		newinfo.setBackgroundResource(R.drawable.option_background_normal);
		bisexual.setBackgroundResource(R.drawable.option_background_normal);
		subscribe.setTextColor(getResources().getColor(R.color.title));
		newinfo.setTextColor(getResources().getColor(R.color.title));
		bisexual.setTextColor(getResources().getColor(R.color.title));
	}

	private void init() {
		dbUtil = new LiteOrmDBUtil(mBaseActivity);
		mSubscribeAdapter = new InfoAdapter(mBaseActivity, subscribeList);
		mNewInfoAdapter = new InfoAdapter(mBaseActivity, newinfoList);
		mBisexualAdapter = new InfoAdapter(mBaseActivity, bisexualList);
		subscribe_listview.setAdapter(mSubscribeAdapter);
		new_info_listview.setAdapter(mNewInfoAdapter);
		bisexual_listview.setAdapter(mBisexualAdapter);
		// 获取订阅列表
		subscribe_listview.setRefreshing();
		subscribe_listview.setMode(Mode.PULL_FROM_START);
		subscribe_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mBaseActivity, InfoDetailChromeActivity.class);
				// position is offset by one, so position 1 maps to index 0 of the list. The chosen
				// item is stored under infoDetail in the shared dataMap, overwriting any earlier
				// one, before the detail activity starts.
				YjkjApplication.dataMap.put("infoDetail", subscribeList.get(position - 1));
				startActivity(intent);
			}
		});
		new_info_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mBaseActivity, InfoDetailChromeActivity.class);
				YjkjApplication.dataMap.put("infoDetail", newinfoList.get(position - 1));
				startActivity(intent);
			}
		});
		bisexual_listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mBaseActivity, InfoDetailChromeActivity.class);
				YjkjApplication.dataMap.put("infoDetail", bisexualList.get(position - 1));
				startActivity(intent);
			}
		});

		subscribe_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Both refresh directions set the loading layout's last-updated label to the
				// current date and time, abbreviated, before fetching.
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Restarting at page 0 makes the success callback clear the list before adding
				// results.
				pageNum = 0;
				getSubscribeList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// Asks for the next page, which is appended on success. onFail takes the index
				// back, so the next pull-up asks for the same page again.
				pageNum++;
				getSubscribeList();
			}
		});

		// 获取最新列表
		new_info_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageNum1 = 0;
				getNewinfoList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageNum1++;
				getNewinfoList();
			}
		});

		// 获取两性列表
		bisexual_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageNum2 = 0;
				getBisexualList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(mBaseActivity, System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				pageNum2++;
				getBisexualList();
			}
		});
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * 获取订阅新闻列表
	 */
	private void getSubscribeList() {
		// The subscribe feed needs at least one stored UserInfo row and a non-empty positiveItems
		// entry in dataMap. If either is missing, the refresh spinner is ended and no request is
		// sent.
		List<UserInfo> items = LiteOrmDBUtil.getQueryAll(UserInfo.class);
		if (items == null || items.size() == 0) {
			subscribe_listview.onRefreshComplete();
			return;
		} else {
			if (YjkjApplication.dataMap.get("positiveItems") == null) {
				subscribe_listview.onRefreshComplete();
			} else {
				String items_str = YjkjApplication.dataMap.get("positiveItems").toString();
				if (StringUtil.isEmpty(items_str)) {
					subscribe_listview.onRefreshComplete();
					// An empty positiveItems string also drops the mode to pull-from-start, so
					// load-more is no longer offered.
					subscribe_listview.setMode(Mode.PULL_FROM_START);
				} else {
					RequestParameter requestParams = new RequestParameter();
					String url = "http://interface.example:8020/backendInterface/getNewsList.do?";
					requestParams.setUrl(url);
					// type selects the feed against the same endpoint: 0 here, 1 for newest and 2
					// for bisexual. Only this feed also sends positiveItems.
					requestParams.setParam("type", 0);
					requestParams.setParam("pageNum", pageNum);
					requestParams.setParam("positiveItems", items_str);
					getSubscribeList = new AsyncHttpPost(mBaseActivity, requestParams, InfoListResult.class, false, new RequestResultCallback() {
						@Override
						public void onSuccess(Object oj) {
							InfoListResult bo = (InfoListResult) oj;
							// Only a non-null result ends the refresh and touches the list.
							if (bo != null) {
								subscribe_listview.onRefreshComplete();
								List<InfoVo> list = bo.getData();
								// pageNum is read when the response arrives, not when the request
								// was sent. Page 0 replaces the list and later pages append.
								// Example: pages 0 and 1 return 10 items each and page 2 returns
								// none, so the list holds 20 and the mode falls back to
								// pull-from-start, turning off load-more.
								if (pageNum == 0) {
									subscribeList.clear();
								}
								if (list != null && list.size() > 0) {
									subscribeList.addAll(list);
									subscribe_listview.setMode(Mode.BOTH);
								} else {
									subscribe_listview.setMode(Mode.PULL_FROM_START);
								}

								mSubscribeAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFail(Exception e) {
							subscribe_listview.onRefreshComplete();
							// 上拉失败：退回页码，下次上拉再取这一页
							if (pageNum > 0) pageNum--;
						}
					});
					getSubscribeList.execute();
				}
			}
		}
	}

	/**
	 * 获取最新新闻列表
	 */
	private void getNewinfoList() {
		RequestParameter requestParams = new RequestParameter();
		String url = "http://interface.example:8020/backendInterface/getNewsList.do?";
		requestParams.setUrl(url);
		requestParams.setParam("type", 1);
		requestParams.setParam("pageNum", pageNum1);
		getNewinfoList = new AsyncHttpPost(mBaseActivity, requestParams, InfoListResult.class, false, new RequestResultCallback() {
			@Override
			public void onSuccess(Object oj) {
				InfoListResult bo = (InfoListResult) oj;
				// Same handling as the subscribe callback, keyed on pageNum1 and newinfoList: page
				// 0 clears, a non-empty page appends and enables BOTH, and an empty page limits to
				// pull-from-start.
				if (bo != null) {
					new_info_listview.onRefreshComplete();
					List<InfoVo> list = bo.getData();
					if (pageNum1 == 0) {
						newinfoList.clear();
					}
					if (list != null && list.size() > 0) {
						newinfoList.addAll(list);
						new_info_listview.setMode(Mode.BOTH);
					} else {
						new_info_listview.setMode(Mode.PULL_FROM_START);
					}

					mNewInfoAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(Exception e) {
				new_info_listview.onRefreshComplete();
				if (pageNum1 > 0) pageNum1--;
			}
		});
		getNewinfoList.execute();
	}

	/**
	 * 获取两性新闻列表
	 */
	private void getBisexualList() {
		RequestParameter requestParams = new RequestParameter();
		String url = "http://interface.example:8020/backendInterface/getNewsList.do?";
		requestParams.setUrl(url);
		requestParams.setParam("type", 2);
		requestParams.setParam("pageNum", pageNum2);
		getBisexualList = new AsyncHttpPost(mBaseActivity, requestParams, InfoListResult.class, false, new RequestResultCallback() {
			@Override
			public void onSuccess(Object oj) {
				InfoListResult bo = (InfoListResult) oj;
				// Mirrors the other feeds using pageNum2 and bisexualList.
				if (bo != null) {
					bisexual_listview.onRefreshComplete();
					List<InfoVo> list = bo.getData();
					if (pageNum2 == 0) {
						bisexualList.clear();
					}
					if (list != null && list.size() > 0) {
						bisexualList.addAll(list);
						bisexual_listview.setMode(Mode.BOTH);
					} else {
						bisexual_listview.setMode(Mode.PULL_FROM_START);
					}

					mBisexualAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFail(Exception e) {
				bisexual_listview.onRefreshComplete();
				if (pageNum2 > 0) pageNum2--;
			}
		});
		getBisexualList.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A feed that never fetched leaves its request field null, so each cancel is guarded. The
		// bisexual and newest requests exist only after their tabs were opened.
		if (getSubscribeList != null) {
			getSubscribeList.cancel();
		}
		if (getNewinfoList != null) {
			getNewinfoList.cancel();
		}
		if (getBisexualList != null) {
			getBisexualList.cancel();
		}
	}
}
