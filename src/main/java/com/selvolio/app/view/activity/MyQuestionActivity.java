/*
 * Shows the current user's questions as a paged pull-to-refresh list. Pull-down sets pageNum to 0
 * and pull-up increments it before calling getMyQuestionList, which sends a request only when
 * dataMap holds a "uuid". Its callback clears mAnswersVos on page 0, appends the returned rows,
 * and turns pull-up on or off depending on whether the page was empty. Tapping a row opens
 * AnswersDetailActivity with that question's id, and opening the screen blanks the stored
 * "qaaNumber" preference.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.adapter.AnswersAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.AnswersListResult;
import com.selvolio.app.data.vo.AnswersVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionActivity extends BaseActivity {

    @InjectView(R.id.my_question_listview)
    PullToRefreshListView   my_question_listview;
    private List<AnswersVo> mAnswersVos = new ArrayList<>();
    private AnswersAdapter  mMyQuestionAdapter;
    private AsyncHttpPost   getMyQuestionList;
    /**
     * Zero-based page to ask for next; raised by pull-up, reset by pull-down, stepped back after a
     * failed request.
     */
    private int             pageNum;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_question_activity);
        showBackbtn();
        setTitleRes(R.string.my_question);
        init();

    }

    private void init() {
        sharedPreferences = ShareUtils.getSP(this);
        ShareUtils.updateValue(sharedPreferences, "qaaNumber", "");
        mMyQuestionAdapter = new AnswersAdapter(this, mAnswersVos);
        my_question_listview.setAdapter(mMyQuestionAdapter);
        my_question_listview.setRefreshing();
        // Pull-up stays off until a page returns rows.
        my_question_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        my_question_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MyQuestionActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageNum = 0;
                getMyQuestionList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MyQuestionActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageNum++;
                getMyQuestionList();
            }
        });
        my_question_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyQuestionActivity.this, AnswersDetailActivity.class);
                // Position 1 is the first row, mAnswersVos.get(0), so position 0 is taken as the
                // header. Only the question id travels in the Intent, not the whole item.
                intent.putExtra("questionId", mAnswersVos.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 我的提问列表
     */
    private void getMyQuestionList() {
        // Without a "uuid" in dataMap no request is made: the refresh spinner is stopped, the list
        // keeps what it had, and pageNum keeps the value the listener set.
        if (YjkjApplication.dataMap.get("uuid") == null) {
            my_question_listview.onRefreshComplete();
        } else {
            RequestParameter requestParams = new RequestParameter();
            requestParams.setUrl("http://interface.service.example:8020/backendInterface/getQuestionList.do?");
            requestParams.setParam("type", 2);
            requestParams.setParam("pageNum",pageNum);
            // The uuid is sent as a string via toString, whatever type dataMap holds it as.
            requestParams.setParam("uuid", YjkjApplication.dataMap.get("uuid").toString());

            getMyQuestionList = new AsyncHttpPost(this, requestParams, AnswersListResult.class, false, new RequestResultCallback() {
                @Override
                public void onSuccess(Object oj) {
                    AnswersListResult bo = (AnswersListResult) oj;
                    if (bo != null) {
                        my_question_listview.onRefreshComplete();
                        List<AnswersVo> answersVos = bo.getData();
                        if (pageNum == 0) {
                            mAnswersVos.clear();
                        }
                        // Example: page 0 returns 20 answers, the list shows 20 and the mode
                        // becomes BOTH. A pull-up then asks for page 1; an empty page 1 leaves the
                        // 20 rows and limits the list to pull-down until pageNum is reset.
                        if (answersVos != null && answersVos.size() > 0) {
                            mAnswersVos.addAll(answersVos);
                            my_question_listview.setMode(PullToRefreshBase.Mode.BOTH);
                        } else {
                            my_question_listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }
                        mMyQuestionAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(Exception e) {
                    // Example of the rollback below: if page 3 fails, pageNum returns to 2 and the
                    // next pull-up requests 3 again; a failed page 0 stays at 0.
                    my_question_listview.onRefreshComplete();
                    // 上拉失败：退回页码，下次上拉再取这一页
                    if (pageNum > 0) pageNum--;
                }
            });
            getMyQuestionList.execute();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest request is cancelled, since each call replaces the field; the field
        // stays null when no uuid was ever present.
        if (getMyQuestionList != null) {
            getMyQuestionList.cancel();
        }
    }
}
