/*
 * Shows the report list that another screen left in the shared map under reportList. When a row is
 * tapped, it opens the report detail with that report's idNum and testNum.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.adapter.ReportListAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.ReportVo;

import java.util.List;

/**
 * 报告列表，数据是登录时放进 dataMap 的 reportList
 */
public class ReportListActivity extends BaseActivity {

	private List<ReportVo> reportVos;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.report_list_activity);
		showBackbtn();
		setTitleRes(R.string.report_list);
		// The cast is unchecked, and the map entry must be present, since the adapter calls size
		// on this list.
		reportVos = (List<ReportVo>) YjkjApplication.dataMap.get("reportList");
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(new ReportListAdapter(this, reportVos));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter shows this same list, so the tapped position indexes it directly.
				Intent intent = new Intent(ReportListActivity.this, ReportInfoActivity.class);
				intent.putExtra("idNum", reportVos.get(position).getIdNum());
				intent.putExtra("testNum", reportVos.get(position).getTestNum());
				startActivity(intent);
			}
		});
	}
}
