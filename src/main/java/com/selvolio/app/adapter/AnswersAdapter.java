/*
 * Feeds a list of answer records to an Android list view, one row per record in list order.
 * getView inflates answers_list_adapter only when no recycled row is offered and keeps a
 * ViewHolder in the row's tag. On every call it rewrites each bound view from the record at that
 * position. Row ids are simply positions, and the adapter reads the list it was given directly, so
 * size and order follow whatever the caller's list holds.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.data.vo.AnswersVo;
import com.selvolio.app.util.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 回答
 */
public class AnswersAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference and read on every count and getView call; a null list makes getCount throw
     * NullPointerException.
     */
    private List<AnswersVo> answersVos;

    public AnswersAdapter(Context context, List<AnswersVo> answersVos) {
        this.mContext = context;
        this.answersVos = answersVos;
    }

    @Override
    public int getCount() {
        return answersVos.size();
    }

    @Override
    public AnswersVo getItem(int position) {
        return answersVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id names a slot rather than a record and changes when the
        // list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AnswersVo answersVo = answersVos.get(position);
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in the tag, so the layout is inflated and the
        // views looked up only once per row object.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.answers_list_adapter, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The record at the position may be null; then none of the row's views are touched.
        if (answersVo != null) {
            // The question block is hidden when the answer content is empty and shown otherwise,
            // so a recycled row never keeps the previous record's visibility.
            if (StringUtil.isEmpty(answersVo.getContent())) {
                viewHolder.question_layout.setVisibility(View.GONE);
            } else {
                viewHolder.question_layout.setVisibility(View.VISIBLE);
            }
            viewHolder.questionTitle.setText(answersVo.getQuestionTitle());
            // Sets the default first, so a code that matches no branch below still overwrites text
            // left from an earlier record.
            viewHolder.sex.setText("未知");
            // The asker's sex code maps as follows: "M" becomes 男, "F" becomes 女 and empty or any
            // other code 未知.
            if (StringUtil.isEmpty(answersVo.getAskerSex())) {
                viewHolder.sex.setText("未知");
            } else if (answersVo.getAskerSex().equals("M")) {
                viewHolder.sex.setText("男");
            } else if (answersVo.getAskerSex().equals("F")) {
                viewHolder.sex.setText("女");
            }
            viewHolder.age.setText(answersVo.getAskerAge());
            viewHolder.content.setText(answersVo.getContent());
            // Tags are joined with two spaces after each, including the last: tags {a, b} give "a
            // b  ". A null or empty array hides the view instead.
            if (answersVo.getQuestionTags() != null && answersVo.getQuestionTags().length >= 1) {
                viewHolder.questionTags.setVisibility(View.VISIBLE);
                String questionTags = "";
                for (int i = 0; i < answersVo.getQuestionTags().length; i++) {
                    questionTags += answersVo.getQuestionTags()[i]+"  ";
                }
                viewHolder.questionTags.setText(questionTags);
            } else {
                viewHolder.questionTags.setVisibility(View.GONE);
            }
            viewHolder.questionTime.setText(answersVo.getQuestionTime());
        }
        return convertView;
    }

    class ViewHolder implements Serializable {
        private static final long serialVersionUID = 1L;
        @InjectView(R.id.age)
        public TextView age;
        @InjectView(R.id.questionTags)
        public TextView questionTags;
        @InjectView(R.id.question_layout)
        public LinearLayout question_layout;
        @InjectView(R.id.sex)
        public TextView sex;
        @InjectView(R.id.questionTitle)
        public TextView questionTitle;
        @InjectView(R.id.content)
        public TextView content;
        @InjectView(R.id.questionTime)
        public TextView questionTime;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
