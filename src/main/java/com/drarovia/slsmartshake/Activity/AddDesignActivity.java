/*
 * Shows every saved automation in a two-column grid and serves as the entry point for creating a
 * new one. Both the title-bar menu and the add button call AuUtils.gotAddActionActivity with a
 * null argument and an empty string. The grid is reloaded from AutoBeanSqlUtil on each onResume
 * and on each ChangeAutoBean event from EventBus, so changes appear on return or as soon as they
 * are announced.
 */
package com.drarovia.slsmartshake.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.Adapter.AuAdapter;
import com.drarovia.slsmartshake.APPShake.AuUtils;
import com.drarovia.slsmartshake.Bean.ChangeAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddDesignActivity extends BaseActivity implements View.OnClickListener {

    TitleBarView mIdTitleBar;
    TextView mIdAdd;
    LinearLayout mIdEmpty;
    SwipeMenuRecyclerView mIdGridview;
    LinearLayout mIdBgLayout;
    private List<AutoBean> mAutoBeanList;
    private AuAdapter mAuAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_designlist);
        initView();
        // The check guards against registering twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(AddDesignActivity.this)){
            EventBus.getDefault().register(AddDesignActivity.this);
        }
        // Adds a 10dp gap in both directions between grid cells, drawn in R.color.translate.
        DefaultItemDecoration itemDecoration = new DefaultItemDecoration(getResources().getColor(R.color.translate), DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mIdGridview.addItemDecoration(itemDecoration);
        setTitle();
    }

    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                AuUtils.gotAddActionActivity(AddDesignActivity.this, null, "");
            }

            @Override
            public void onTitleClick(View view) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, so an automation saved in the editor is listed
        // without any extra signal.
        showListView();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeAutoBean updateBean) {
        // A ChangeAutoBean event triggers a reload.
        showListView();
    }


    private void showListView() {
        // Any exception during loading or binding is caught and printed, leaving whatever the grid
        // showed before.
        try {
            //展示列表
            mAutoBeanList = AutoBeanSqlUtil.getInstance().searchAll();
            // An empty table shows only the empty view, with the grid emptied. Otherwise the
            // adapter and the layout manager are rebuilt on each refresh.
            if (mAutoBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdGridview.setAdapter(null);
            } else {
                if (mIdEmpty != null) {
                    mIdEmpty.setVisibility(View.GONE);
                    mAuAdapter = new AuAdapter(this, mIdGridview, mAutoBeanList);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    mIdGridview.setLayoutManager(gridLayoutManager);
                    mIdGridview.setAdapter(mAuAdapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdAdd = findViewById(R.id.id_add);
        mIdEmpty = findViewById(R.id.id_empty);
        mIdGridview = findViewById(R.id.id_gridview);
        mIdBgLayout = findViewById(R.id.id_bg_layout);
        mIdAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_add:
                // Does the same as the title-bar menu button.
                AuUtils.gotAddActionActivity(AddDesignActivity.this, null, "");
                break;
        }
    }
}
