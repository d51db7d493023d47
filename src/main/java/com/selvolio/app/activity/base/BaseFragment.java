/*
 * Base for fragments. onAttach keeps the host as a FragmentActivity, and onCreateView inflates the
 * layout from getLayoutId without attaching it, then binds annotated views to it.
 */
package com.selvolio.app.activity.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 页面碎片：加载 getLayoutId() 的布局并注入控件
 */
public abstract class BaseFragment extends Fragment {

	protected FragmentActivity mBaseActivity;

	public abstract int getLayoutId();

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host to be a FragmentActivity.
		mBaseActivity = (FragmentActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(getLayoutId(), container, false);
		ButterKnife.inject(this, view);
		return view;
	}
}
