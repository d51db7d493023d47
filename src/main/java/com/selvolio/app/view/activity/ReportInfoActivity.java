/*
 * Shows one test report as two tabs, details and analysis, hosted in R.id.framelayout. init reads
 * idNum and testNum from the launching intent, drops the previous report from
 * YjkjApplication.dataMap and requests the new one. On success the result goes into that map, any
 * existing tab fragments are removed and forgotten, and setChioceItem(0) rebuilds the details tab.
 * The fragments read the map only when they are created, which is why they are recreated. After
 * that, tab clicks go through setChioceItem, which creates each fragment once and later only hides
 * and shows it.
 */
package com.selvolio.app.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.ReportInfoResult;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;

public class ReportInfoActivity extends BaseActivity {
	@InjectView(R.id.report_analyze)
	TextView report_analyze;
	@InjectView(R.id.report_detail)
	TextView report_detail;
	private FragmentManager mFragmentManager;
	private FragmentTransaction mFragmentTransaction;
	/**
	 * Fragment of the details tab; null until setChioceItem(0) first adds it, and null again right
	 * after report data arrives.
	 */
	private ReportInfoDetailsActivity detailsActivity;
	private ReportAnalyzeActivity analyzeActivity;
	private AsyncHttpPost getReportInfo;
	private ReportInfoResult infoResult;
	private String idNum;
	private String testNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_info_activity);
		showBackbtn();
		setTitleRes(R.string.report_info);
		init();
	}

	private void init() {
		idNum = getIntent().getStringExtra("idNum").toString();
		testNum = getIntent().getStringExtra("testNum").toString();
		// 页签只显示这份报告：去掉上一份报告的数据
		YjkjApplication.dataMap.remove("infoResult");
		getReportInfo();
	}

	@OnClick(R.id.report_detail)
	public void onReportDetail() {
		setChioceItem(0);
	}

	@OnClick(R.id.report_analyze)
	public void onReportAnalyze() {
		setChioceItem(1);
	}

	/**
	 * Index 0 selects details and 1 selects analysis; any other value hides both tabs and
	 * highlights neither. A new transaction is started on every call because a committed one can't
	 * be reused. Example: the first call with 1 resets both highlights, hides the details fragment
	 * if it exists, adds a new analysis fragment and commits.
	 */
	public void setChioceItem(int index) {
		mFragmentManager = getSupportFragmentManager();
		mFragmentTransaction = mFragmentManager.beginTransaction();
		// Resets both labels first so that only the tab chosen below is highlighted.
		clearChioce();
		// Hides every existing fragment so that only the selected one is visible after the commit.
		hideFragments(mFragmentTransaction);
		switch (index) {
		case 0:
			report_detail.setTextColor(getResources().getColor(R.color.white));
			report_detail
					.setBackgroundResource(R.drawable.option_background_pressed);
			if (detailsActivity == null) {
				detailsActivity = new ReportInfoDetailsActivity();
				mFragmentTransaction.add(R.id.framelayout, detailsActivity);
			} else {
				mFragmentTransaction.show(detailsActivity);
			}
			break;
		case 1:
			report_analyze.setTextColor(getResources().getColor(R.color.white));
			report_analyze
					.setBackgroundResource(R.drawable.option_background_pressed);
			if (analyzeActivity == null) {
				analyzeActivity = new ReportAnalyzeActivity();
				mFragmentTransaction.add(R.id.framelayout, analyzeActivity);
			} else {
				mFragmentTransaction.show(analyzeActivity);
			}
			break;
		}
		mFragmentTransaction.commit();
	}

	public void clearChioce() {
		report_detail
				.setBackgroundResource(R.drawable.option_background_normal);
		report_analyze
				.setBackgroundResource(R.drawable.option_background_normal);
		report_detail.setTextColor(getResources().getColor(R.color.title));
		report_analyze.setTextColor(getResources().getColor(R.color.title));
	}

	/**
	 * Fragments that were never created or were removed are null and are skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (detailsActivity != null) {
			transaction.hide(detailsActivity);
		}
		if (analyzeActivity != null) {
			transaction.hide(analyzeActivity);
		}
	}

	private void getReportInfo() {
		RequestParameter requestParams = new RequestParameter();
		requestParams
				.setUrl("http://report.health-app.example:8010/backend/getTestReportDetails.do?");
		requestParams.setParam("idNum", idNum);
		requestParams.setParam("testNum", testNum);
		getReportInfo = new AsyncHttpPost(this, requestParams,
				ReportInfoResult.class, new RequestResultCallback() {

					@Override
					public void onSuccess(Object result) {
						// A null result changes nothing, so no tab is shown.
						if (result != null) {
							infoResult = (ReportInfoResult) result;
							if(infoResult !=null){
								YjkjApplication.dataMap.put("infoResult", infoResult);
							}
							// 数据到达前打开的页签是空的：去掉后按数据重建
							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							if (detailsActivity != null) transaction.remove(detailsActivity);
							if (analyzeActivity != null) transaction.remove(analyzeActivity);
							transaction.commit();
							// Clearing both references makes setChioceItem create new fragments,
							// which then read the entry just stored.
							detailsActivity = null;
							analyzeActivity = null;
							setChioceItem(0);
						}
					}

					@Override
					public void onFail(Exception e) {
						// On failure the details tab still opens, but init already removed the
						// stored report, so its fields stay empty.
						setChioceItem(0);
					}
				});
		getReportInfo.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getReportInfo != null) {
			getReportInfo.cancel();
		}
	}
}
