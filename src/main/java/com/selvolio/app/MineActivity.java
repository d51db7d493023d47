/*
 * A fragment tab built on `BaseFragment` that shows the current uuid as the user name and opens
 * the collection and question screens on click. The layout comes from `getLayoutId`, and `init`
 * runs once the host activity is created.
 */
package com.selvolio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.view.activity.MyCollectionActivity;
import com.selvolio.app.view.activity.MyQuestionActivity;

public class MineActivity extends BaseFragment {

	/**
	 * Package-visible so the view injector can assign it directly.
	 */
	@InjectView(R.id.username)
	TextView username;
	private String uuid;

	@Override
	public int getLayoutId() {
		return R.layout.activity_mine;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@OnClick(R.id.coupons)
	public void onCoupons() {

	}
	@OnClick(R.id.my_collection)
	public void onMyCollection() {
		Intent intent = new Intent(mBaseActivity, MyCollectionActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.my_question)
	public void onMyQuestion() {
		Intent intent = new Intent(mBaseActivity, MyQuestionActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.setting)
	public void onSetting() {

	}

	/**
	 * The name is shown only if a uuid is already in `dataMap` when this runs. A uuid stored later
	 * by the host's request does not update the text here.
	 */
	private void init() {
		if (YjkjApplication.dataMap.get("uuid") != null) {
			uuid = YjkjApplication.dataMap.get("uuid").toString();
			username.setText("用户名："+ uuid);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

}
