/*
 * Feeds a ListView with one row per TestResultVo from the list given to the constructor. getView
 * inflates a row or reuses a recycled one, and finds its ViewHolder through the view tag. It then
 * writes the item name, the result with its formatted value, and the cut-off. Finally it colours
 * the name and value from the result sign.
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
import com.selvolio.app.data.vo.TestResultVo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

public class ReportTestItemAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * Holds the caller's list reference, so getCount and getView see any later change to that
     * list.
     */
    private List<TestResultVo> resultVos;

    public ReportTestItemAdapter(Context mContext, List<TestResultVo> resultVos) {
        this.mContext = mContext;
        this.resultVos = resultVos;
    }

    @Override
    public int getCount() {
        return resultVos.size();
    }

    @Override
    public TestResultVo getItem(int position) {
        return resultVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across changes to the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TestResultVo resultVo = resultVos.get(position);
        ViewHolder holder;
        // A new row gets its holder stored as the view tag. A recycled row must already carry one,
        // or the cast or the later field access fails.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.report_test_item_adapter, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (resultVo != null) {
            holder.testItem.setText(resultVo.getTestItem());
            // Text that does not parse as a double shows as 0.00. For example "3.1" with result
            // "＋" displays "＋(3.10)".
            Double testdata = 0.00;
            try {
                testdata = Double.valueOf(resultVo.getTestData1());
            } catch (NumberFormatException n) {
                testdata = 0.00;
            }
            DecimalFormat df = new DecimalFormat("#0.00");
            holder.test_data.setText(resultVo.getTestResult() + "(" + df.format(testdata) + ")");
            holder.cutOff.setText(resultVo.getCutOff());
            // These are full-width sign characters, so an ASCII "+" or "-" matches neither branch
            // and the row takes the plain color of cutOff.
            if (resultVo.getTestResult().equals("＋")) {
                holder.testItem.setTextColor(mContext.getResources().getColor(R.color.red));
                holder.test_data.setTextColor(mContext.getResources().getColor(R.color.red));
            } else if (resultVo.getTestResult().equals("－")) {
                holder.testItem.setTextColor(mContext.getResources().getColor(R.color.hit_color));
                holder.test_data.setTextColor(mContext.getResources().getColor(R.color.hit_color));
            } else {
                // Copying cutOff's colours resets a recycled row that previously showed the red or
                // hit colour.
                holder.testItem.setTextColor(holder.cutOff.getTextColors());
                holder.test_data.setTextColor(holder.cutOff.getTextColors());
            }
        }

        return convertView;
    }

    /**
     * Its fields are filled through ButterKnife by the generated injector when the holder is built
     * for a newly inflated row.
     */
    class ViewHolder implements Serializable {

        public ViewHolder(View v) {
            ButterKnife.inject(this, v);
        }

        private static final long serialVersionUID = 1L;
        @InjectView(R.id.cutOff)
        public TextView cutOff;

        @InjectView(R.id.testItem)
        public TextView testItem;

        @InjectView(R.id.test_data)
        public TextView test_data;

    }
}
