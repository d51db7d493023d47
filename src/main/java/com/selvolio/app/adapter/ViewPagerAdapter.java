/*
 * Serves banner pages to a ViewPager, loading each picture by URL with Glide; pages are created
 * and removed as the pager asks.
 */
package com.selvolio.app.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selvolio.app.R;
import com.selvolio.app.data.vo.AdvInfoVo;

import java.util.List;

/**
 * 首页轮播图。页数远大于图片数，位置按 position % size 折回列表，可以一直向后翻。
 */
public class ViewPagerAdapter extends PagerAdapter {

	private List<AdvInfoVo> list;
	private Context mContext;

	public ViewPagerAdapter(List<AdvInfoVo> list, Context context) {
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// An empty list gives no pages, which also keeps position % size below from dividing by
		// zero.
		return list.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_ad, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		// Example: with 3 banners, page 7 shows banner 7 % 3 = 1, the second one.
		Glide.with(mContext).load(list.get(position % list.size()).getPicUrl()).crossFade().into(image);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so an identity comparison is
		// enough.
		return view == object;
	}
}
