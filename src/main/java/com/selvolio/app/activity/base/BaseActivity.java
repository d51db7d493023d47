/*
 * Gives activities a common title bar. setContentView inflates the layout, binds annotated views
 * and then looks up the back, title and right-hand views by id, which the other methods use. Call
 * setContentView before any of them, because they read these fields.
 */
package com.selvolio.app.activity.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvolio.app.R;

/**
 * 带标题栏（title_layout）的页面
 */
public class BaseActivity extends FragmentActivity {

	private View mBack;
	private TextView mTitle;
	private ImageView mRight;
	private TextView mRightText;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ButterKnife.inject(this);
		mBack = findViewById(R.id.back);
		mTitle = (TextView) findViewById(R.id.head);
		mRight = (ImageView) findViewById(R.id.right);
		mRightText = (TextView) findViewById(R.id.right_text);
	}

	/**
	 * Needs a view with id back in the layout; a click on it finishes the activity.
	 */
	public void showBackbtn() {
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void setTitleRes(int resId) {
		mTitle.setText(resId);
	}

	public ImageView getRight() {
		return mRight;
	}

	public TextView getTextView() {
		return mRightText;
	}
}
