/*
 * A fragment that fills the details tab from the ReportInfoResult stored under "infoResult" in
 * YjkjApplication.dataMap. It shows personal data, delivery and test information, a list of test
 * results and a result image. It reads the map once, after its views are injected, so it only
 * shows data present when it is created. With no entry, every view keeps its layout default.
 */
package com.selvolio.app.view.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.adapter.ReportTestItemAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.common.LinearLayoutForListView;
import com.selvolio.app.data.bo.ReportInfoResult;
import com.selvolio.app.data.vo.TestResultVo;

import java.util.List;

public class ReportInfoDetailsActivity extends BaseFragment {
	@InjectView(R.id.results_image)
	ImageView results_image;
	@InjectView(R.id.check_number)
	TextView check_number;
	@InjectView(R.id.send_to_time)
	TextView send_to_time;
	@InjectView(R.id.pathology_info)
	TextView pathology_info;
	@InjectView(R.id.age)
	TextView age;
	@InjectView(R.id.check_time)
	TextView check_time;
	@InjectView(R.id.sex)
	TextView sex;
	@InjectView(R.id.send_to_name)
	TextView send_to_name;
	@InjectView(R.id.send_to_doctor)
	TextView send_to_doctor;
	@InjectView(R.id.info_listview)
	LinearLayoutForListView info_listview;
	@InjectView(R.id.phone)
	TextView phone;
	@InjectView(R.id.username)
	TextView username;
	@InjectView(R.id.send_to_things)
	TextView send_to_things;
	private ReportInfoResult infoResult;
	private List<TestResultVo> resultVos;
	private ReportTestItemAdapter testItemAdapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	private void init() {
		infoResult = (ReportInfoResult) YjkjApplication.dataMap
				.get("infoResult");
		if (infoResult != null) {
			send_to_things.setText(infoResult.getDeliveryGoods());
			check_number.setText(infoResult.getTestNum());
			// For example, an idNum of A12 is shown as "(ID:A12)".
			pathology_info.setText("(ID:" + infoResult.getIdNum() + ")");
			username.setText(infoResult.getName());
			sex.setText(infoResult.getSex());
			age.setText(infoResult.getAge());
			phone.setText(infoResult.getContactNum());
			send_to_doctor.setText(infoResult.getDeliverer());
			// Keeps only the first ten characters of the delivery time, so the string must have at
			// least ten characters.
			String deliveryTime = infoResult.getDeliveryTime()
					.substring(0, 10);
			send_to_time.setText(deliveryTime);
			send_to_name.setText(infoResult.getTester());
			String testTime = infoResult.getTestTime().substring(0,
					10);
			check_time.setText(testTime);
			// The result list is handed to the adapter as is, and the custom layout view lists one
			// entry per test result.
			resultVos = infoResult.getData();
			testItemAdapter = new ReportTestItemAdapter(mBaseActivity,
					resultVos);
			info_listview.setAdapter(testItemAdapter);
			// Glide loads the picture URL in the background with a cross-fade. Because it is bound
			// to this fragment, the load follows the fragment's lifecycle.
			Glide.with(this).load(infoResult.getPicUrl()).crossFade()
					.into(results_image);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.report_info_detail_activity;
	}

}
