/*
 * Screen for posting a new question: the user picks a sex with the M and F views, fills in title,
 * age and content, then taps the right-hand title text to submit. onClick runs check, which
 * returns an empty string only when all three fields have text. A non-empty message is shown in a
 * dialog; otherwise addQuestionInfo sends the form. sex is shared between the selector handlers
 * and the request, and stays "F" if neither selector is tapped. A non-null response finishes the
 * activity with result code 101, and onDestroy cancels an in-flight request.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.common.CustomerAlterView;
import com.selvolio.app.data.base.BaseRemoteBo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.StringUtil;

public class AddQuestionsActivity extends BaseActivity implements View.OnClickListener {
	@InjectView(R.id.M)
	TextView M;
	@InjectView(R.id.title)
	EditText title;
	@InjectView(R.id.content)
	EditText content;
	@InjectView(R.id.F)
	TextView F;
	@InjectView(R.id.askeAge)
	EditText askeAge;

	/**
	 * Holds the latest submit request so onDestroy can cancel it; each submit replaces it with a
	 * new one.
	 */
	private AsyncHttpPost addQuestionInfo;
	private String sex = "F";
	private TextView right_text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_question_activity);
		showBackbtn();
		setTitleRes(R.string.send_question);
		init();
	}

	private void init() {
		// right_text comes from getTextView on the base activity; it is made visible and
		// registered with this activity, so its taps land in onClick.
		right_text = getTextView();
		right_text.setVisibility(View.VISIBLE);
		right_text.setText("完成");
		right_text.setOnClickListener(this);
	}

	@OnClick(R.id.M)
	public void onM() {
		// Resets both selectors to the normal look first, so only the tapped one shows as pressed;
		// onF mirrors this.
		onClickBackgroud();
		M.setBackgroundResource(R.drawable.sex_background_pressed);
		M.setTextColor(getResources().getColor(R.color.white));
		sex = "M";
	}

	@OnClick(R.id.F)
	public void onF() {
		onClickBackgroud();
		F.setBackgroundResource(R.drawable.sex_background_pressed);
		F.setTextColor(getResources().getColor(R.color.white));
		sex = "F";
	}

	private void onClickBackgroud() {
		M.setBackgroundResource(R.drawable.sex_background_normal);
		F.setBackgroundResource(R.drawable.sex_background_normal);

		M.setTextColor(getResources().getColor(R.color.title));
		F.setTextColor(getResources().getColor(R.color.title));
	}

	private void addQuestionInfo() {
		RequestParameter requestParams = new RequestParameter();
		requestParams.setUrl("http://api.backend.example:8020/backendInterface/newQuestion.do?");
		// uuid is read from the shared application map at submit time, and the age is sent as the
		// typed text without parsing.
		requestParams.setParam("uuid", YjkjApplication.dataMap.get("uuid"));
		requestParams.setParam("askerAge", askeAge.getText().toString());
		requestParams.setParam("askerSex", sex);
		requestParams.setParam("title", title.getText().toString());
		requestParams.setParam("content", content.getText().toString());
		addQuestionInfo = new AsyncHttpPost(this, requestParams, BaseRemoteBo.class,
				new RequestResultCallback() {
					@Override
					public void onSuccess(Object result) {
						// Only a non-null result closes the screen; result code 101 with an empty
						// Intent tells the caller a question was added.
						if (result != null) {
							Intent intent = new Intent();
							setResult(101, intent);
							finish();
						}
					}

					@Override
					public void onFail(Exception e) {
					}
				});
		addQuestionInfo.execute();
	}

	/**
	 * Checks the fields in the order title, age, content and returns the first failing message, so
	 * with title and content both empty only the title message appears. Whether blank text counts
	 * as empty depends on StringUtil.isEmpty.
	 */
	private String check() {
		String msg = "";
		if (StringUtil.isEmpty(title.getText().toString())) {
			msg = "标题不能为空，请重新输入！";
		} else if (StringUtil.isEmpty(askeAge.getText().toString())) {
			msg = "年龄不能为空，请重新输入！";
		} else if (StringUtil.isEmpty(content.getText().toString())) {
			msg = "详细情况不能为空，请重新输入！";
		}
		return msg;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (addQuestionInfo != null) {
			addQuestionInfo.cancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			String str = check();
			// An empty string means every check passed.
			if (!str.equals("")) {
				CustomerAlterView.showMsgDialog(this, null, str, null);
			} else {
				addQuestionInfo();
			}
			break;
		default:
			break;
		}
	}
}
