/*
 * Shows a paged list of medical institutions. Pulling down sets pageNum to 0 and pulling up
 * increments it; both then call getListMedicalIns. Its callback clears medicalinsVos on page 0,
 * appends the returned rows, and lets the list pull in one or both directions depending on whether
 * the page had data. Tapping a row puts its MedicalinsVo into dataMap under "medicalVo" and opens
 * InfoDetailChromeActivity.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.adapter.MedicaListAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.bo.MedicalinsListResult;
import com.selvolio.app.data.vo.MedicalinsVo;
import com.selvolio.app.http.AsyncHttpPost;
import com.selvolio.app.http.RequestParameter;
import com.selvolio.app.http.RequestResultCallback;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MedicalInstitutionActivity extends BaseActivity {

    @InjectView(R.id.listview)
    PullToRefreshListView   listview;
    private MedicaListAdapter medicaListAdapter;
    private List<MedicalinsVo> medicalinsVos;
    private AsyncHttpPost   getListMedicalIns;
    /**
     * Zero-based page to request next; the refresh listener raises or resets it, and the failure
     * callback steps it back.
     */
    private int             pageNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_institution);
        showBackbtn();
        setTitleRes(R.string.medical_institution);
        init();
    }

    private void init() {
        medicalinsVos = new ArrayList<MedicalinsVo>();
        medicaListAdapter = new MedicaListAdapter(this, medicalinsVos);
        // The adapter wraps medicalinsVos itself, so later changes to that list show after
        // notifyDataSetChanged without a new adapter.
        listview.setAdapter(medicaListAdapter);
        listview.setRefreshing();
        // Load-more stays off until a page has come back with rows.
        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicalInstitutionActivity.this, InfoDetailChromeActivity.class);
                // The code treats list position 1 as the first row, medicalinsVos.get(0), so
                // position 0 is assumed to be the list's header.
                YjkjApplication.dataMap.put("medicalVo", medicalinsVos.get(position - 1));
                startActivity(intent);
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MedicalInstitutionActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageNum = 0;
                getListMedicalIns();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                String label = DateUtils.formatDateTime(MedicalInstitutionActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
                pageNum++;
                getListMedicalIns();
            }
        });
    }

    /**
     * 医疗机构列表
     */
    private void getListMedicalIns() {
        RequestParameter requestParams = new RequestParameter();
        requestParams.setUrl("http://interface.service.example:8020/backendInterface/listMedicalIns.do");
        requestParams.setParam("pageNum", pageNum);

        getListMedicalIns = new AsyncHttpPost(this, requestParams, MedicalinsListResult.class, false, new RequestResultCallback() {
            @Override
            public void onSuccess(Object oj) {
                MedicalinsListResult bo = (MedicalinsListResult) oj;
                if (bo != null) {
                    listview.onRefreshComplete();
                    // This local list shadows the field, which is why the field is reached through
                    // MedicalInstitutionActivity.this below.
                    List<MedicalinsVo> medicalinsVos = bo.getData();
                    if (pageNum == 0) {
                        MedicalInstitutionActivity.this.medicalinsVos.clear();
                    }
                    // A non-empty page turns on pull-up for the next page and an empty one turns
                    // it off. Example: page 0 returns 10 rows and the mode becomes BOTH. Pulling
                    // up then asks for page 1; if that page is empty only pull-down remains, and
                    // pageNum stays 1 until the next pull-down sets it back to 0.
                    if (medicalinsVos != null && medicalinsVos.size() > 0) {
                        MedicalInstitutionActivity.this.medicalinsVos.addAll(medicalinsVos);
                        listview.setMode(PullToRefreshBase.Mode.BOTH);
                    } else {
                        listview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    medicaListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(Exception e) {
                // Example of the rollback below: a failure on page 2 leaves pageNum at 1, so the
                // next pull-up asks for 2 again. A failed pull-down at page 0 leaves it at 0.
                listview.onRefreshComplete();
                // 上拉失败：退回页码，下次上拉再取这一页
                if (pageNum > 0) pageNum--;
            }
        });
        getListMedicalIns.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only the most recent request, since each pull replaces the field with a new one.
        if (getListMedicalIns != null) {
            getListMedicalIns.cancel();
        }
    }
}
