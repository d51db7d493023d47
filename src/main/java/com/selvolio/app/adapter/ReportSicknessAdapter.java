/*
 * Lists the test items of a report, each row showing the test item, the sickness and its
 * description. getView reuses recycled rows through a ViewHolder kept in the tag and rewrites the
 * three texts from the record at the position. It then shows view1 only on the first row and view2
 * only on the last.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.data.vo.SicknesVo;

import java.io.Serializable;
import java.util.List;

/**
 * 报告页面
 */
public class ReportSicknessAdapter extends BaseAdapter {
    private Context mContext;
    private List<SicknesVo> sicknesVos;

    public ReportSicknessAdapter(Context context, List<SicknesVo> sicknesVos) {
        this.mContext = context;
        this.sicknesVos = sicknesVos;
    }

    @Override
    public int getCount() {
        return sicknesVos.size();
    }

    @Override
    public SicknesVo getItem(int position) {
        return sicknesVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The record is read before the row is built, so a position outside the list throws from
        // get.
        final SicknesVo sicknesVo = sicknesVos.get(position);
        ViewHolder viewHolder = null;
        // Inflation and view lookup happen only for a new row; a recycled row returns its holder
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_sickness_adapter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null record leaves the row untouched, including both edge views.
        if (sicknesVo != null) {
            viewHolder.testItem.setText(sicknesVo.getTestItem());
            viewHolder.sickness.setText(sicknesVo.getSickness());
            viewHolder.description.setText(sicknesVo.getDescription());
            // Each branch sets both views because the row may be recycled from another position.
            // With three records, row 0 shows view1, row 1 shows neither and row 2 shows view2.
            // With one record the first test wins, so the only row shows view1 and hides view2.
            if (position == 0) {
                viewHolder.view1.setVisibility(View.VISIBLE);
                viewHolder.view2.setVisibility(View.GONE);
            } else if (position == (sicknesVos.size() - 1)) {
                viewHolder.view2.setVisibility(View.VISIBLE);
                viewHolder.view1.setVisibility(View.GONE);
            } else {
                viewHolder.view1.setVisibility(View.GONE);
                viewHolder.view2.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder implements Serializable {
        private static final long serialVersionUID = 1L;
        @InjectView(R.id.testItem)
        public TextView testItem;

        @InjectView(R.id.view2)
        public View view2;

        @InjectView(R.id.description)
        public TextView description;

        @InjectView(R.id.sickness)
        public TextView sickness;

        @InjectView(R.id.view1)
        public View view1;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
