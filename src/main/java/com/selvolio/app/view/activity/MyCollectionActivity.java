/*
 * Lists the InfoVo records saved in the local database, with no pull-to-refresh. A tapped item is
 * placed in dataMap under "infoDetail" and InfoDetailChromeActivity is opened. The list is read in
 * init and read again, with a fresh adapter, each time the activity restarts, so items changed
 * elsewhere appear on return.
 */
package com.selvolio.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.selvolio.app.R;
import com.selvolio.app.activity.base.BaseActivity;
import com.selvolio.app.adapter.InfoAdapter;
import com.selvolio.app.application.YjkjApplication;
import com.selvolio.app.data.vo.InfoVo;
import com.selvolio.app.util.LiteOrmDBUtil;
import com.selvolio.lib.listview.PullToRefreshBase;
import com.selvolio.lib.listview.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionActivity extends BaseActivity {
    private LiteOrmDBUtil dbUtil;
    @InjectView(R.id.collection_listview)
    PullToRefreshListView collection_listview;
    private List<InfoVo> mCollectionlists = new ArrayList<>();
    private InfoAdapter mCollectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_collection_activity);
        showBackbtn();
        setTitleRes(R.string.my_collection);
        init();
    }

    private void init() {
        dbUtil = new LiteOrmDBUtil(this);
        mCollectionlists = LiteOrmDBUtil.getQueryAll(InfoVo.class);
        mCollectionAdapter = new InfoAdapter(this, mCollectionlists);
        collection_listview.setAdapter(mCollectionAdapter);
        // Refresh gestures are turned off; the only reload is in onRestart.
        collection_listview.setMode(PullToRefreshBase.Mode.DISABLED);
        collection_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCollectionActivity.this, InfoDetailChromeActivity.class);
                // Position 1 maps to index 0, so position 0 is taken as the list's header row.
                YjkjApplication.dataMap.put("infoDetail", mCollectionlists.get(position-1));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The old list is emptied and then replaced with a new one. The click listener reads the
        // field on each tap, so it sees the new list.
        mCollectionlists.clear();
        mCollectionlists = LiteOrmDBUtil.getQueryAll(InfoVo.class);
        mCollectionAdapter = new InfoAdapter(this, mCollectionlists);
        collection_listview.setAdapter(mCollectionAdapter);
    }
}
