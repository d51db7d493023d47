/*
 * Shows a list of news items as rows holding a title, a time and an optional picture. getView
 * reuses recycled rows through a ViewHolder stored in the tag, inflating info_adapter_item only
 * when no row is offered. It then fills the views from the item at the position. When the item has
 * a picture URL, the first one is loaded into the row's image with Glide and a cross-fade.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selvolio.app.R;
import com.selvolio.app.data.vo.InfoVo;

import java.io.Serializable;
import java.util.List;

public class InfoAdapter extends BaseAdapter {
    private Context mContext;
    private List<InfoVo> infoBos;

    public InfoAdapter(Context context, List<InfoVo> infoBos) {
        this.mContext = context;
        this.infoBos = infoBos;
    }

    @Override
    public int getCount() {
        return infoBos.size();
    }

    @Override
    public InfoVo getItem(int position) {
        return infoBos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are list positions, not values taken from the items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InfoVo infoBo = infoBos.get(position);
        // A recycled row brings its holder in the tag, so view lookups happen only when a new row
        // is inflated.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.info_adapter_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null item leaves the row's views as they were.
        if (infoBo != null) {
            viewHolder.info_title.setText(infoBo.getTitle());
            viewHolder.create_time.setText(infoBo.getNewsTime());
            // Only element 0 of the picture array is used: an array of three URLs loads just the
            // first. A null or empty array hides the image.
            if (infoBo.getNewsPic()!=null&&infoBo.getNewsPic().length>0) {
                // a recycled row may have hidden the image before
                viewHolder.infoImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(infoBo.getNewsPic()[0]).crossFade().into(viewHolder.infoImage);
            } else {
                viewHolder.infoImage.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    class ViewHolder implements Serializable {
        private static final long serialVersionUID = 1L;
        @InjectView(R.id.create_time)
        public TextView create_time;

        @InjectView(R.id.infoImage)
        public ImageView infoImage;

        @InjectView(R.id.info_title)
        public TextView info_title;

        @InjectView(R.id.count)
        public TextView count;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
