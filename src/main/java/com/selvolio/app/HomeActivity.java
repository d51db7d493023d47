/*
 * Home screen fragment that shows two count badges, a banner carousel and four navigation buttons.
 * On activity creation it reads two counts from shared preferences into badges on two image views,
 * sizes the pager to half the screen width and asks the server for the banner list. A successful
 * response refills the shared list, and initData builds the dots and adapter and starts the timed
 * auto-advance. Page changes and timer ticks both go through updateIntroAndDot, which maps the
 * pager position onto the list to pick the caption and the active dot. onDestroy cancels the
 * request and the timer.
 */
package com.selvolio.app;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.activity.base.BaseFragment;
import com.selvolio.app.adapter.ViewPagerAdapter;
import com.selvolio.app.common.BadgeView;
import com.selvolio.app.data.bo.BannerListResult;
import com.selvolio.app.data.vo.AdvInfoVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.app.util.StringUtil;
import com.selvolio.app.view.activity.LoginReportActivity;
import com.selvolio.app.view.activity.MedicalInstitutionActivity;
import com.selvolio.app.view.activity.PrecisePushActivity;
import com.selvolio.app.view.activity.UserInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseFragment {
	private AsyncHttpPost getBannerList;
	@InjectView(R.id.tv_intro)
	TextView mIntroTv;
	@InjectView(R.id.dot_layout)
	LinearLayout mDotLayout;
	@InjectView(R.id.imageview1)
	ImageView imageview1;
	@InjectView(R.id.viewPager)
	ViewPager mViewPager;
	@InjectView(R.id.imageview)
	ImageView imageview;
	private SharedPreferences sharedPreferences;
	/**
	 * number sits on imageview and shows qaaNumber; number1 sits on imageview1 and shows tuNumber.
	 * Both are exposed through the getters at the end of the class.
	 */
	BadgeView number ;
	BadgeView number1 ;
	/**
	 * The adapter and updateIntroAndDot both read this one list instance; onSuccess refills it in
	 * place with clear and addAll rather than replacing it.
	 */
	private List<AdvInfoVo> list = new ArrayList<AdvInfoVo>();

	@Override
	public int getLayoutId() {
		return R.layout.activity_home;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		sharedPreferences = ShareUtils.getSP(mBaseActivity);
		String qaaNumber = ShareUtils.getValue(sharedPreferences, "qaaNumber");
		String tuNumber = ShareUtils.getValue(sharedPreferences, "tuNumber");
		Display display = mBaseActivity.getWindowManager().getDefaultDisplay();
		ViewGroup.LayoutParams lp = mViewPager.getLayoutParams();
		lp.width = display.getWidth(); // 宽度
		// The banner area keeps a 2:1 ratio, so a 1080 px wide display gives a height of 540 px.
		lp.height =(int)(display.getWidth()*0.5);// 高度
		mViewPager.setLayoutParams(lp);//设置布局属性
		number = new BadgeView(mBaseActivity, imageview);
		number.setBadgePosition(5);
		// The count is compared as text, so only an empty value or the exact string "0" hides the
		// badge; "3" shows a badge reading 3.
		if(StringUtil.isEmpty(qaaNumber) || qaaNumber.equals("0")){
			number.hide(true);
		}else{
		number.setText(qaaNumber);
		number.show(true);
		}
		 number1 = new BadgeView(mBaseActivity, imageview1);
		number1.setBadgePosition(5);
		if(StringUtil.isEmpty(tuNumber) || tuNumber.equals("0")){
			number1.hide(true);
		}else{
			number1.setText(tuNumber);
			number1.show(true);
		}
		setLinstener();
		// The banner request is asynchronous, so the carousel stays empty until onSuccess runs.
		getBannerList();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@OnClick(R.id.my_report)
	public void onMyReport() {
		Intent intent = new Intent(mBaseActivity, LoginReportActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.precise_push)
	public void onPrecisePush() {
		Intent intent = new Intent(mBaseActivity, PrecisePushActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.userinfo)
	public void onUserinfo() {

		Intent intent = new Intent(mBaseActivity, UserInfoActivity.class);
		startActivity(intent);
	}

	@OnClick(R.id.make_app_examin)
	public void onMakeAppExamin() {

		Intent intent = new Intent(mBaseActivity, MedicalInstitutionActivity.class);
		startActivity(intent);
	}
	private void setLinstener() {
		// ViewPager
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int postion) {
				updateIntroAndDot();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private ViewPagerAdapter mViewPagerAdapter;

	/**
	 * initData runs after each successful response. Dots are created before updateIntroAndDot so
	 * that a child exists for every banner index.
	 */
	private void initData() {
		initDots();
		mViewPagerAdapter = new ViewPagerAdapter(list, mBaseActivity);
		mViewPager.setAdapter(mViewPagerAdapter);
		// One delayed message starts an endless 5000 ms auto-advance, because the handler posts
		// the next message each time it runs. A cycle already running is stopped first.
		mMyHandler.removeMessages(0);
		mMyHandler.sendEmptyMessageDelayed(0, 5000);
		updateIntroAndDot();

	}

	private void initDots() {
		// Each banner gets a 15x15 px dot, with a 7 px left margin on all but the first. For 3
		// banners the row is 15+7+15+7+15 = 59 px wide.
		for (int i = 0; i < list.size(); i++) {
			View v = new View(mBaseActivity);
			LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(15, 15);
			if (i != 0)
				layoutParam.leftMargin = 7;
			v.setLayoutParams(layoutParam);
			// updateIntroAndDot enables only the dot of the current page and disables the rest.
			v.setBackgroundResource(R.drawable.selector_dot);
			mDotLayout.addView(v);
		}
	}

	private Handler mMyHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			//默认向后播放
			mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
			mMyHandler.sendEmptyMessageDelayed(0, 5000);
		};
	};

	private void updateIntroAndDot() {
		// This guard also prevents a modulo by zero when a page event arrives before any banners
		// are loaded.
		if(list==null || list.size()<=0){
			return;
		}
		// For example, pager item 7 with 3 banners gives 7 % 3 = 1, so the second title is shown
		// and only dot 1 is enabled.
		int newPosition = mViewPager.getCurrentItem() % list.size();
		mIntroTv.setText(list.get(newPosition).getTitle());
		for (int i = 0; i < mDotLayout.getChildCount(); i++) {
			mDotLayout.getChildAt(i).setEnabled(i == newPosition);
		}
	}



	private void getBannerList() {
		RequestParameter requestParams = new RequestParameter();
		String url = "http://interface.backend.example:8020/backendInterface/getBannerList.do";
		requestParams.setUrl(url);
		// The request is kept in a field so that onDestroy can cancel it.
		getBannerList = new AsyncHttpPost(mBaseActivity, requestParams, BannerListResult.class, false, false,
				new RequestResultCallback() {
					@Override
					public void onSuccess(Object object) {
						// A null result or a failure leaves the list as it was, so on a first load
						// that fails no dots are built and no auto-advance starts.
						if (object != null) {
							BannerListResult listResult=(BannerListResult)object;
							list.clear();
							list.addAll(listResult.getData());
							initData();
						}
					}

					@Override
					public void onFail(Exception error) {

					}
				});
		getBannerList.execute();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (getBannerList != null) {
			getBannerList.cancel();
		}
		// Removing message 0 ends the auto-advance loop, because each handler run re-posts the
		// next message.
		mMyHandler.removeMessages(0);
	}
	/**
	 * These getters return null until onActivityCreated has created the badges.
	 */
	public BadgeView getNumber(){
		return number;
	}
	public BadgeView getNumer1(){
		return number1;
	}
}
