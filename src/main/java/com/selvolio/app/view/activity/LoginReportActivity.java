/*
 * Lets a user enter an ID-card number and a password, checks that both are present, then posts
 * them to fetch a report list. On success it passes the list and the credentials on through
 * YjkjApplication.dataMap and keeps one UserInfo row in the local database. It also saves the
 * credentials to preferences so init can pre-fill them on the next visit, starts a second request
 * for positive items and opens ReportListActivity. The two request objects are held in fields so
 * onDestroy can cancel them.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import butterknife.InjectView;
import butterknife.OnClick;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.common.ClearEditText;
import com.selvolio.app.common.CustomerAlterView;
import com.selvolio.app.data.bo.GetPositiveResult;
import com.selvolio.app.data.bo.ReportListResult;
import com.selvolio.app.data.vo.UserInfo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.app.util.ShareUtils;
import com.selvolio.app.util.StringUtil;

import java.util.List;

public class LoginReportActivity extends BaseActivity {

    @InjectView(R.id.login_card)
    ClearEditText              mLoginCard;               // 身份证
    @InjectView(R.id.login_phone)
    ClearEditText              mLoginPhone;              // 密码
    private AsyncHttpPost      getReportList;
    private AsyncHttpPost      getPositiveItems;
    private LiteOrmDBUtil      dbUtil;
    private SharedPreferences  sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_report_activity);
        showBackbtn();
        setTitleRes(R.string.confirm_user);
        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        dbUtil = new LiteOrmDBUtil(this);
        // Pre-fills both fields from the values the success callback stored under "username" and
        // "password" on an earlier login.
        sharedPreferences = ShareUtils.getSP(this);
        String userName = ShareUtils.getValue(sharedPreferences, "username");
        String passWord = ShareUtils.getValue(sharedPreferences, "password");
        mLoginCard.setText(userName);
        mLoginPhone.setText(passWord);
    }

    /**
     * 校验输入
     *
     * @return 错误提示，输入无误时为空串
     */
    private String check() {
        // Checks run in order and stop at the first hit, so with both fields blank only the card
        // message is returned; an empty result means both checks passed.
        String str = "";
        if (StringUtil.isEmpty(mLoginCard.getText().toString())) {
            str = "身份证为空，请重新输入！";
        } else if (StringUtil.isEmpty(mLoginPhone.getText().toString())) {
            str = "密码为空，请重新输入！";
        }
        return str;
    }

    @OnClick(R.id.login_button)
    public void onLoginButton() {
        String str = check();
        if (!str.equals("")) {
            // Any non-empty message is shown in a dialog and no request is sent.
            CustomerAlterView.showMsgDialog(this, null, str, null);
        } else {
            getReportList();
        }
    }

    /**
     * 体格报告列表
     */
    private void getReportList() {
        RequestParameter requestParams = new RequestParameter();
        requestParams.setUrl("http://report.service.example:8010/backend/getTestReportList.do?");
        requestParams.setParam("idNum", mLoginCard.getText().toString());
        requestParams.setParam("password", mLoginPhone.getText().toString());

        getReportList = new AsyncHttpPost(this, requestParams, ReportListResult.class, new RequestResultCallback() {
            @Override
            public void onSuccess(Object oj) {
                if (oj != null) {
                    ReportListResult bo = (ReportListResult) oj;
                    // The results and the credentials used are handed on through the app-wide
                    // dataMap, not through the Intent started below.
                    YjkjApplication.dataMap.put("reportList", bo.getData());
                    YjkjApplication.dataMap.put("card", mLoginCard.getText().toString());
                    YjkjApplication.dataMap.put("password", mLoginPhone.getText().toString());
                    UserInfo userInfo = new UserInfo(bo.getSex(), bo.getIdNum(), bo.getAge(), bo.getName(),
                            mLoginPhone.getText().toString());
                    List<UserInfo> infos = LiteOrmDBUtil.getQueryAll(UserInfo.class);
                    // Keeps a single UserInfo row: if any row exists, the new object takes the
                    // first row's id so update overwrites it, otherwise it is inserted. Example:
                    // with one stored row of id 5, the fresh data is written back as id 5 and no
                    // second row appears.
                    if (infos != null && infos.size() > 0) {
                        userInfo.setId(infos.get(0).getId());
                        LiteOrmDBUtil.update(userInfo);
                    } else {
                        LiteOrmDBUtil.insert(userInfo);
                    }
                    ShareUtils.updateValue(sharedPreferences, "username", mLoginCard.getText().toString());
                    ShareUtils.updateValue(sharedPreferences, "password", mLoginPhone.getText().toString());
                    // The positive-items request is only started here, not awaited, so
                    // ReportListActivity opens before "positiveItems" is in dataMap and may find
                    // it absent at first.
                    getPositiveItems();
                    Intent intent = new Intent(LoginReportActivity.this, ReportListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(Exception e) {

            }
        });
        getReportList.execute();
    }

    /**
     * 阳性项目报告
     */
    private void getPositiveItems() {
        RequestParameter requestParams = new RequestParameter();
        // Sends only the card number. On success with a non-null body the items are stored under
        // "positiveItems"; a null body leaves any earlier value in place.
        requestParams.setUrl("http://report.service.example:8010/backend/getPositiveItems.do?");
        requestParams.setParam("idNum", mLoginCard.getText().toString());

        getPositiveItems = new AsyncHttpPost(this, requestParams, GetPositiveResult.class, false, new RequestResultCallback() {
            @Override
            public void onSuccess(Object oj) {
                GetPositiveResult bo = (GetPositiveResult) oj;
                if (bo != null) {
                    YjkjApplication.dataMap.put("positiveItems", bo.getPositiveItems());
                }
            }

            @Override
            public void onFail(Exception e) {
            }
        });
        getPositiveItems.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either request may never have been created, for example when the user leaves without a
        // successful login, hence the null checks.
        if (getReportList != null) {
            getReportList.cancel();
        }
        if (getPositiveItems != null) {
            getPositiveItems.cancel();
        }
    }
}
