/*
 * Base for the app's activities. onCreate runs MyApp's startInit and initAD while mHasInit is
 * false, then records the activity with MyApp. onDestroy removes it from MyApp and unregisters it
 * from EventBus if it is registered, so subclasses that register need not unregister. setBackOnly
 * wires a title bar whose back button finishes the page.
 */
package com.drarovia.slsmartshake.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drarovia.slsmartshake.AD.MyApp;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有页面的基类：首次进入时完成初始化，并登记到 MyApp 以便退出时统一关闭
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp myApp = MyApp.getInstance();
        // Init runs on whichever screen is created while mHasInit is still false.
        if (!myApp.mHasInit) {
            myApp.startInit();
            myApp.initAD();
        }
        myApp.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Removed before super.onDestroy, so MyApp's list stops holding the finishing activity.
        MyApp.getInstance().removeActivity(this);
        // The check skips activities that never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * 标题栏只有返回键：关闭本页
     */
    protected void setBackOnly(TitleBarView titleBar) {
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }
}
