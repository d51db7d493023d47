/*
 * Shows the stored user. It opens the database, reads all user records and fills name, sex, age
 * and the id number into pathology_info from the first one. With no record stored, the fields keep
 * their layout texts.
 */
package com.selvolio.app.view.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.util.LiteOrmDBUtil;

import java.util.List;

/**
 * 用户信息：报告登录时保存的用户
 */
public class UserInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_activity);
		showBackbtn();
		setTitleRes(R.string.userinfo);
		LiteOrmDBUtil.createDb(this);
		List<UserInfo> userInfos = LiteOrmDBUtil.getQueryAll(UserInfo.class);
		// Only the first record is shown, even if several are stored.
		if (userInfos != null && userInfos.size() > 0) {
			UserInfo userInfo = userInfos.get(0);
			((TextView) findViewById(R.id.name)).setText(userInfo.getName());
			((TextView) findViewById(R.id.sex)).setText(userInfo.getSex());
			((TextView) findViewById(R.id.age)).setText(userInfo.getAge());
			((TextView) findViewById(R.id.pathology_info)).setText(userInfo.getIdNum());
		}
	}
}
