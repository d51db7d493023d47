/*
 * Feeds a list of medical institutions to a list view, one row each with name, address and phone.
 * Positions index straight into the list passed in.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvolio.app.R;
import com.selvolio.app.data.vo.MedicalinsVo;

import java.util.List;

/**
 * 医疗机构列表
 */
public class MedicaListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The list is held by reference, not copied, so changes to the caller's list show after
	 * notifyDataSetChanged.
	 */
	private List<MedicalinsVo> medicalinsVos;

	public MedicaListAdapter(Context context, List<MedicalinsVo> medicalinsVos) {
		this.mContext = context;
		this.medicalinsVos = medicalinsVos;
	}

	@Override
	public int getCount() {
		return medicalinsVos.size();
	}

	@Override
	public MedicalinsVo getItem(int position) {
		return medicalinsVos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; every text is set again below, so no old values stay.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.medica_list_item, parent, false);
		}
		MedicalinsVo medicalinsVo = medicalinsVos.get(position);
		((TextView) convertView.findViewById(R.id.name)).setText(medicalinsVo.getName());
		((TextView) convertView.findViewById(R.id.address)).setText(medicalinsVo.getAddress());
		((TextView) convertView.findViewById(R.id.phone)).setText(medicalinsVo.getPhone());
		return convertView;
	}
}
