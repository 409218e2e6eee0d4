/*
 * Lists every AutoBean record from AutoBeanSqlUtil in a two-column grid backed by AuAdapterSort.
 * Item spacing is added once in onCreate. On each onResume the data is fetched again and a new
 * adapter and layout manager are installed, so records changed on other screens appear when the
 * user returns. The title bar back button closes the screen.
 */
package com.drarovia.slsmartshake.Activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.Adapter.AuAdapterSort;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DpUtil;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultItemDecoration;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.List;

public class SortAuListActivity extends BaseActivity {

    TitleBarView mIdTitleBar;
    SwipeMenuRecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sort_au);
        initView();
        setTitle();
        setDrag();
    }




    private void setTitle() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View b) {
                finish();
            }

            @Override
            public void onMenuClick(View b) {


            }

            @Override
            public void onTitleClick(View b) {

            }
        });
    }



    /**
     * 拖拽设置
     */
    private void setDrag() {

        // The divider is transparent, so the decoration only adds 10 dp of spacing around items.
        int dividerColor = getResources().getColor(R.color.translate);

        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(dividerColor, DpUtil.dip2px(MyApp.getContext(), 10), DpUtil.dip2px(MyApp.getContext(), 10), 99);
        mRecyclerView.addItemDecoration(defaultItemDecoration);

        mRecyclerView.setFocusable(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        showListView();
    }

    /**
     * 显示列表
     */
    public void showListView() {
        // Fetched fresh on each resume rather than cached.
        List<AutoBean> list = AutoBeanSqlUtil.getInstance().searchAll();

        AuAdapterSort auAdapter = new AuAdapterSort(this, mRecyclerView, list);


        // Two items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setAdapter(auAdapter);
        // Nested scrolling is turned off so the grid does not dispatch nested scroll events to a
        // scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
    }



    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mRecyclerView = findViewById(R.id.recyclerView);
    }
}
