/*
 * Shows two pull-to-refresh lists of questions, a subscribed list and a newest list, and two tab
 * buttons switch which one is visible. Each list has its own adapter, backing ArrayList, page
 * counter and pending request: the subscribed list uses pageNum and the newest list uses pageNum1.
 * Pull-down sets the page to 0 and fetches; pull-up increments it and fetches the next page. A
 * successful response clears the backing list on page 0 and appends otherwise. init runs from
 * onActivityCreated and puts the subscribed list into refreshing state at once, while the newest
 * list is only put there when its tab is first shown.
 */
package com.selvolio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.adapter.AnswersAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.AnswersListResult;
import com.selvolio.app.data.vo.AnswersVo;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.util.StringUtil;
import com.selvolio.app.view.activity.AddQuestionsActivity;
import com.selvolio.app.view.activity.AnswersDetailActivity;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshBase.Mode;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class AnswersActivity extends BaseFragment {

	// 新的回答
	@InjectView(R.id.new_answers_but)
	TextView new_answers_but;
	// 订阅的回答
	@InjectView(R.id.subscribe_answers_but)
	TextView subscribe_answers_but;
	// 回答ListView
	@InjectView(R.id.answers_listview)
	PullToRefreshListView answers_listview;
	// 订阅的回答ListView
	@InjectView(R.id.subscribe_answers)
	PullToRefreshListView subscribe_answers;

	// 订阅的回答Adapter
	private AnswersAdapter mSubscribeAnswersAdapter;
	// 回答Adapter
	private AnswersAdapter mAnswersAdapter;
	// 订阅的回答list集合
	private List<AnswersVo> subscribeaAnswersVos = new ArrayList<AnswersVo>();
	// 回答List集合
	private List<AnswersVo> answersVos = new ArrayList<AnswersVo>();
	// 订阅的回答异步请求
	private AsyncHttpPost getSubscribeAnswersList;
	// 新的回答异步请求
	private AsyncHttpPost getAnswersList;
	// 数据库帮助类
	private LiteOrmDBUtil dbUtil;
	// 分页
	private int pageNum, pageNum1;

	@Override
	public int getLayoutId() {
		return R.layout.activity_answers;
	}

	// 订阅的回答
	@OnClick(R.id.subscribe_answers_but)
	public void onSubscribeAnswers() {
		// Both buttons are first reset to the normal style, so exactly one button ends up
		// highlighted after the lines below.
		onClickBackgroud();
		subscribe_answers_but
				.setBackgroundResource(R.drawable.option_background_pressed);
		subscribe_answers_but
				.setTextColor(getResources().getColor(R.color.white));
		subscribe_answers.setVisibility(View.VISIBLE);
		answers_listview.setVisibility(View.GONE);
	}

	// 新的回答
	@OnClick(R.id.new_answers_but)
	public void onNewAnswers() {
		onClickBackgroud();
		new_answers_but
				.setBackgroundResource(R.drawable.option_background_pressed);
		new_answers_but.setTextColor(getResources().getColor(R.color.white));
		subscribe_answers.setVisibility(View.GONE);
		answers_listview.setVisibility(View.VISIBLE);
		// Page 0 with an empty list means the newest list has never loaded; once it holds items,
		// later tab switches leave it as it is.
		if (pageNum1 == 0 && answersVos.size() == 0) {
			answers_listview.setRefreshing();
			answers_listview.setMode(Mode.PULL_FROM_START);
		}
	}

	// 右上角，问问题按钮
	@OnClick(R.id.right)
	public void onRight() {
		Intent intent = new Intent(mBaseActivity, AddQuestionsActivity.class);
		// Request code 100 is the one onActivityResult checks for.
		startActivityForResult(intent, 100);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

	}

	/**
	 * 设置背景色和字体默认颜色
	 */
	private void onClickBackgroud() {
		subscribe_answers_but
				.setBackgroundResource(R.drawable.option_background_normal);
		new_answers_but
				.setBackgroundResource(R.drawable.option_background_normal);
		subscribe_answers_but.setTextColor(getResources().getColor(
				R.color.title));
		new_answers_but
				.setTextColor(getResources().getColor(R.color.title));
	}

	/**
	 * 初始化方法
	 */
	private void init() {
		// Must run after the views are injected, because it calls methods on the injected list
		// views right away.
		dbUtil = new LiteOrmDBUtil(mBaseActivity);
		mSubscribeAnswersAdapter = new AnswersAdapter(mBaseActivity,
				subscribeaAnswersVos);
		mAnswersAdapter = new AnswersAdapter(mBaseActivity, answersVos);
		answers_listview.setAdapter(mAnswersAdapter);
		subscribe_answers.setAdapter(mSubscribeAnswersAdapter);
		subscribe_answers.setRefreshing();
		// A list stays in PULL_FROM_START until a page with items arrives; the success callback
		// then switches it to BOTH, which enables pull-up paging.
		subscribe_answers.setMode(Mode.PULL_FROM_START);
		subscribe_answers
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent intent = new Intent(mBaseActivity,
								AnswersDetailActivity.class);
						// The click position is one ahead of the backing list index, so position -
						// 1 picks the tapped row's item.
						intent.putExtra("questionId",
								subscribeaAnswersVos.get(position - 1).getId());
						startActivity(intent);
					}
				});
		answers_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int position, long id) {
						Intent intent = new Intent(mBaseActivity,
								AnswersDetailActivity.class);
						intent.putExtra("questionId",
								answersVos.get(position - 1).getId());
						startActivity(intent);
					}
				});
		// 下拉刷新的监听
		subscribe_answers
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The current date and time become the loading layout's last-updated
						// label.
						String label = DateUtils.formatDateTime(mBaseActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView
								.getLoadingLayoutProxy().setLastUpdatedLabel(
										label);
						// With pageNum at 0, the success callback clears the list before adding,
						// so a pull-down replaces the contents instead of appending.
						pageNum = 0;
						getSubscribeAnswersList();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(mBaseActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView
								.getLoadingLayoutProxy().setLastUpdatedLabel(
										label);
						// The page is advanced before the request is sent; the failure callback
						// steps it back.
						pageNum++;
						getSubscribeAnswersList();

					}
				});
		answers_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(mBaseActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView
								.getLoadingLayoutProxy().setLastUpdatedLabel(
										label);
						pageNum1 = 0;
						getAnswersList();

					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						String label = DateUtils.formatDateTime(mBaseActivity,
								System.currentTimeMillis(),
								DateUtils.FORMAT_SHOW_TIME
										| DateUtils.FORMAT_SHOW_DATE
										| DateUtils.FORMAT_ABBREV_ALL);
						refreshView
								.getLoadingLayoutProxy().setLastUpdatedLabel(
										label);
						pageNum1++;
						getAnswersList();
					}
				});

	}

	// 订阅的回答列表请求
	private void getSubscribeAnswersList() {
		// There are three early exits: no stored UserInfo, no positiveItems entry in
		// YjkjApplication.dataMap, or an empty positiveItems value. Each one calls
		// onRefreshComplete so the list does not stay in refreshing state, but only the
		// empty-value case also resets the mode.
		List<UserInfo> userInfos = LiteOrmDBUtil
				.getQueryAll(UserInfo.class);
		if (userInfos == null || userInfos.size() == 0) {
			subscribe_answers.onRefreshComplete();
			return;
		}
		if (YjkjApplication.dataMap.get("positiveItems") == null) {
			subscribe_answers.onRefreshComplete();
			return;
		}
		String positiveItems = YjkjApplication.dataMap.get("positiveItems")
				.toString();
		if (StringUtil.isEmpty(positiveItems)) {
			subscribe_answers.onRefreshComplete();
			subscribe_answers.setMode(Mode.PULL_FROM_START);
			return;
		} else {
			RequestParameter requestParams = new RequestParameter();
			requestParams
					.setUrl("http://api.backend.example:8020/backendInterface/getQuestionList.do?");
			// Both lists call the same endpoint; type 0 plus positiveItems selects the subscribed
			// questions.
			requestParams.setParam("type", 0);
			requestParams.setParam("pageNum", pageNum);
			requestParams.setParam("positiveItems", positiveItems);
			getSubscribeAnswersList = new AsyncHttpPost(mBaseActivity,
					requestParams, AnswersListResult.class, false,
					new RequestResultCallback() {

						@Override
						public void onSuccess(Object oj) {
							AnswersListResult bo = (AnswersListResult) oj;
							if (bo != null) {
								subscribe_answers.onRefreshComplete();
								List<AnswersVo> list = bo.getData();
								// Example: after a pull-down, pageNum is 0, so the old items are
								// dropped and page 0 fills the list. After two pull-ups, pageNum
								// is 2 and page 2 is appended after pages 0 and 1.
								if (pageNum == 0) {
									subscribeaAnswersVos.clear();
								}
								if ((list != null) && (list.size() > 0)) {
									subscribeaAnswersVos.addAll(list);
									// An empty or null page sets the mode back to PULL_FROM_START,
									// so pull-up is disabled once the server returns no more
									// items.
									subscribe_answers.setMode(Mode.BOTH);
								} else {
									subscribe_answers
											.setMode(Mode.PULL_FROM_START);
								}
								mSubscribeAnswersAdapter.notifyDataSetChanged();
							}
						}

						@Override
						public void onFail(Exception e) {
							// On failure the spinner is stopped and the list left as it is; a
							// failed pull-up takes its page back, so the next pull-up asks again.
							subscribe_answers.onRefreshComplete();
							if (pageNum > 0) pageNum--;
						}
					});
			getSubscribeAnswersList.execute();
		}
	}

	// 回答列表请求
	private void getAnswersList() {
		RequestParameter requestParams = new RequestParameter();
		requestParams
				.setUrl("http://api.backend.example:8020/backendInterface/getQuestionList.do?");
		// Type 1 sends no positiveItems, so unlike the subscribed request this one needs no stored
		// user or dataMap entry.
		requestParams.setParam("type", 1);
		requestParams.setParam("pageNum", pageNum1);
		getAnswersList = new AsyncHttpPost(mBaseActivity, requestParams,
				AnswersListResult.class, false, new RequestResultCallback() {

					@Override
					public void onSuccess(Object oj) {
						AnswersListResult bo = (AnswersListResult) oj;
						if (bo != null) {
							answers_listview.onRefreshComplete();
							List<AnswersVo> list = bo.getData();
							// The same page rule applies as for the subscribed list: page 0
							// replaces the contents and later pages append.
							if (pageNum1 == 0) {
								answersVos.clear();
							}
							if ((list != null) && (list.size() > 0)) {
								answersVos.addAll(list);
								answers_listview.setMode(Mode.BOTH);
							} else {
								answers_listview.setMode(Mode.PULL_FROM_START);
							}
							mAnswersAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail(Exception e) {
						answers_listview.onRefreshComplete();
						// This matches the subscribed list's failure path: a failed pull-up gives
						// its page back.
						if (pageNum1 > 0) pageNum1--;

					}
				});
		getAnswersList.execute();

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 100 matches onRight's request, and a result of 101 switches to the newest tab.
		// Unlike onNewAnswers, this always puts the list into refreshing state, even when it
		// already holds items.
		if (requestCode == 100 && resultCode == 101) {
			onClickBackgroud();
			new_answers_but
					.setBackgroundResource(R.drawable.option_background_pressed);
			new_answers_but.setTextColor(getResources().getColor(
					R.color.white));
			subscribe_answers.setVisibility(View.GONE);
			answers_listview.setVisibility(View.VISIBLE);
			answers_listview.setRefreshing();
			answers_listview.setMode(Mode.PULL_FROM_START);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Each request field stays null until its list first fetches, so both are checked before
		// cancel is called.
		if (getAnswersList != null) {
			getAnswersList.cancel();
		}
		if (getSubscribeAnswersList != null) {
			getSubscribeAnswersList.cancel();
		}
	}
}
