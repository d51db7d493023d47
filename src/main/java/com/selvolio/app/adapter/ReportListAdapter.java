/*
 * Feeds reports to a list view. Each row shows the chip type, delivered goods, delivery time and
 * test number of the report at the same index in the list passed in.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.app.R;
import com.selvolio.app.data.vo.ReportVo;

import java.util.List;

/**
 * 报告列表
 */
public class ReportListAdapter extends BaseAdapter {
	private Context mContext;
	private List<ReportVo> reportVos;

	public ReportListAdapter(Context context, List<ReportVo> reportVos) {
		this.mContext = context;
		this.reportVos = reportVos;
	}

	@Override
	public int getCount() {
		return reportVos.size();
	}

	@Override
	public ReportVo getItem(int position) {
		return reportVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable across changes to the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when no recycled view is given; all four texts are overwritten
		// each time.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.report_list_adapter_item, parent, false);
		}
		ReportVo reportVo = reportVos.get(position);
		((TextView) convertView.findViewById(R.id.report_type)).setText(reportVo.getChipType());
		((TextView) convertView.findViewById(R.id.send_to_things)).setText(reportVo.getDeliveryGoods());
		((TextView) convertView.findViewById(R.id.send_to_time)).setText(reportVo.getDeliveryTime());
		((TextView) convertView.findViewById(R.id.check_number)).setText(reportVo.getTestNum());
		return convertView;
	}
}
