/*
 * A fragment that lists the sickness entries of the report stored under "infoResult" in
 * YjkjApplication.dataMap. It reads that shared map once, in onActivityCreated after its views are
 * injected. If no report is stored yet, the list gets no adapter and stays empty.
 */
package com.selvolio.app.view.activity;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.adapter.ReportSicknessAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.ReportInfoResult;
import com.selvolio.app.data.vo.SicknesVo;

import java.util.List;

public class ReportAnalyzeActivity extends BaseFragment {
	@InjectView(R.id.prompt_listview)
	ListView prompt_listview;
	private ReportSicknessAdapter reportSicknessAdapter;
	private List<SicknesVo> sicknesVos;
	private ReportInfoResult infoResult;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init();
	}

	@Override
	public int getLayoutId() {
		return R.layout.report_analyze_activity;
	}

	private void init() {
		// ReportInfoActivity stores this entry and then recreates this fragment, so this read sees
		// the report that was just loaded.
		infoResult = (ReportInfoResult) YjkjApplication.dataMap.get("infoResult");
		if (infoResult != null) {
			sicknesVos = infoResult.getSickness();
			reportSicknessAdapter = new ReportSicknessAdapter(mBaseActivity,
					sicknesVos);
			prompt_listview.setAdapter(reportSicknessAdapter);
		}
	}
}
