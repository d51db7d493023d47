/*
 * Shows push batches, each row holding a time and a stack of news entries. getView builds a row
 * once per position: it inflates precise_push_item, fills the time, and adds a precise_big_item
 * view for the first news entry and a precise_small_item view for each later one, with Glide
 * loading each entry's first picture. Built rows are cached in lmap, which notifyDataSetChanged
 * empties before asking the list to redraw. Tapping an entry stores it in YjkjApplication.dataMap
 * under "infoDetail" and then starts InfoDetailChromeActivity, so the entry travels through that
 * shared map, not through the intent.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.selvolio.app.R;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.app.data.vo.PushVo;
import com.selvolio.app.view.activity.InfoDetailChromeActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class PrecisePushAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read by reference; a cached row keeps showing the data as it was when that row was built,
     * until notifyDataSetChanged.
     */
    private List<PushVo> mPushVos;
    /**
     * Finished rows keyed by list position. Each position is inflated and filled once and then
     * returned unchanged, so convertView is never reused. notifyDataSetChanged() empties it, so
     * changed items are built again.
     */
    private HashMap<Integer, View> lmap = new HashMap<Integer, View>();

    public PrecisePushAdapter(Context context, List<PushVo> pushVos) {
        this.mContext = context;
        this.mPushVos = pushVos;
    }

    @Override
    public int getCount() {
        return mPushVos.size();
    }

    @Override
    public PushVo getItem(int position) {
        return mPushVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The cache is cleared before the superclass notifies observers, so the redraw they trigger
     * already finds lmap empty and builds fresh rows.
     */
    @Override
    public void notifyDataSetChanged() {
        lmap.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (lmap.get(position) == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.precise_push_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            lmap.put(position, convertView);
            final PushVo pushVo = mPushVos.get(position);

            if (pushVo != null) {
                viewHolder.create_time.setText(pushVo.getDataTime());
                List<InfoVo> itemVos = pushVo.getNewsDataList();
                // Entries are added only to a container with no children, and only when the batch
                // has at least one news item; a null or empty list leaves just the time. With
                // three items, j=0 gets the big view and j=1 and j=2 get small views, and the last
                // one hides its view.
                if (viewHolder.layout.getChildCount() == 0 && itemVos != null && itemVos.size() > 0) {
                    for (int j = 0; j < itemVos.size(); j++) {
                        final InfoVo infoVo = itemVos.get(j);
                        if (j == 0) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.precise_big_item, parent, false);
                            viewHolder.layout.addView(view);
                            TextView precise_title = (TextView) view.findViewById(R.id.precise_title);
                            ImageView precise_img = (ImageView) view.findViewById(R.id.precise_img);
                            // A null title shows as empty text here; the small entries below pass
                            // the title through unchanged.
                            precise_title.setText(infoVo.getTitle() == null ? "" : infoVo.getTitle());
                            if (infoVo.getNewsPic()!=null&&infoVo.getNewsPic().length>0) {
                                Glide.with(mContext).load(infoVo.getNewsPic()[0]).crossFade().into(precise_img);
                            } else {
                                // Each entry view is freshly inflated, so hiding the image needs
                                // no matching VISIBLE branch.
                                precise_img.setVisibility(View.GONE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(mContext,InfoDetailChromeActivity.class);
                                    // The entry goes into the shared map before startActivity,
                                    // replacing any entry stored under the same key by an earlier
                                    // tap.
                                    YjkjApplication.dataMap.put("infoDetail", infoVo);
                                    mContext.startActivity(intent);
                                }
                            });
                        } else {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.precise_small_item, parent, false);
                            // Only the last small entry hides its view with id view. A batch of
                            // one item has no small entries, so this never runs for it.
                            if (j == itemVos.size() - 1) {
                                view.findViewById(R.id.view).setVisibility(View.GONE);
                            }
                            viewHolder.layout.addView(view);
                            TextView precise_title = (TextView) view.findViewById(R.id.precise_title);
                            ImageView precise_img = (ImageView) view.findViewById(R.id.precise_img);
                            precise_title.setText(infoVo.getTitle());
                            if (infoVo.getNewsPic()!=null&&infoVo.getNewsPic().length>0) {
                                Glide.with(mContext).load(infoVo.getNewsPic()[0]).crossFade().into(precise_img);
                            } else {
                                precise_img.setVisibility(View.GONE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(mContext,InfoDetailChromeActivity.class);
                                    YjkjApplication.dataMap.put("infoDetail", infoVo);
                                    mContext.startActivity(intent);
                                }
                            });
                        }
                    }
                }
            }
        } else {
            convertView = lmap.get(position);
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    class ViewHolder implements Serializable {
        private static final long serialVersionUID = 1L;
        @InjectView(R.id.create_time)
        public TextView create_time;

        @InjectView(R.id.layout)
        public LinearLayout layout;
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
