/*
 * Detail screen for one question and its answer. init reads questionId from the launching Intent
 * and, when it is non-empty, getAnswersDetail posts it. The first AnswersVo in the response is
 * stored in answersVo, and initData copies it into the views. The views are written only after a
 * successful response with at least one item, so until then they show the layout's defaults.
 * onDestroy cancels a pending request.
 */
package com.selvolio.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.data.bo.AnswersListResult;
import com.selvolio.app.data.vo.AnswersVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.StringUtil;

public class AnswersDetailActivity extends BaseActivity {
	private AsyncHttpPost getAnswersDetail;

	@InjectView(R.id.questionTags)
	TextView questionTags;
	@InjectView(R.id.sex)
	TextView sex;
	@InjectView(R.id.age)
	TextView age;
	@InjectView(R.id.content)
	TextView content;
	@InjectView(R.id.question_content)
	TextView question_content;
	@InjectView(R.id.view)
	View view;
	@InjectView(R.id.questionTitle)
	TextView questionTitle;
	@InjectView(R.id.questionTime)
	TextView questionTime;
	@InjectView(R.id.question_layout)
	LinearLayout question_layout;

	private String questionId;
	/**
	 * Set only from the first element of a successful response's data list; later elements are
	 * ignored.
	 */
	private AnswersVo answersVo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answers_detail_activity);
		showBackbtn();
		setTitleRes(R.string.detail);
		init();
	}

	private void init() {
		questionId = getIntent().getStringExtra("questionId").toString();
		if (!StringUtil.isEmpty(questionId)) {
			getAnswersDetail();
		}
	}

	private void initData() {
		if (answersVo != null) {
			// Empty content hides both question_layout and view, and non-empty content shows both,
			// so the two always change together.
			if (StringUtil.isEmpty(answersVo.getContent())) {
				question_layout.setVisibility(View.GONE);
				view.setVisibility(View.GONE);
			} else {
				question_layout.setVisibility(View.VISIBLE);
				view.setVisibility(View.VISIBLE);
			}
			questionTitle.setText(answersVo.getQuestionTitle());
			// Set to the unknown label first so that any sex value other than M or F, such as "X",
			// keeps that label; the empty check sets it again.
			sex.setText("未知");
			if (StringUtil.isEmpty(answersVo.getAskerSex())) {
				sex.setText("未知");
			} else if (answersVo.getAskerSex().equals("M")) {
				sex.setText("男");
			} else if (answersVo.getAskerSex().equals("F")) {
				sex.setText("女");
			}
			age.setText(answersVo.getAskerAge());
			content.setText(answersVo.getContent());
			// Tags are joined with two spaces after each one, so ["a","b"] becomes "a  b  " with
			// trailing spaces; a null or empty array hides the view.
			if (answersVo.getQuestionTags() != null
					&& answersVo.getQuestionTags().length >= 1) {
				questionTags.setVisibility(View.VISIBLE);
				String tags = "";
				for (int i = 0; i < answersVo.getQuestionTags().length; i++) {
					tags = tags + answersVo.getQuestionTags()[i] + "  ";
				}
				questionTags.setText(tags);
			} else {
				questionTags.setVisibility(View.GONE);
			}
			questionTime.setText(answersVo.getQuestionTime());
			question_content.setText(answersVo.getQuestionContent());
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (getAnswersDetail != null) {
			getAnswersDetail.cancel();
		}
	}

	private void getAnswersDetail() {
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://api.backend.example:8020/backendInterface/getQuestionDetails.do?");
		requestParams.setParam("questionId", questionId);
		getAnswersDetail = new AsyncHttpPost(this, requestParams,
				AnswersListResult.class, new RequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						AnswersListResult bo = (AnswersListResult) result;
						// Guards against a null result, null data and an empty list before get(0),
						// which would otherwise throw.
						if (bo != null && bo.getData() != null
								&& bo.getData().size() > 0) {
							answersVo = bo.getData().get(0);
							initData();
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		getAnswersDetail.execute();
	}
}
