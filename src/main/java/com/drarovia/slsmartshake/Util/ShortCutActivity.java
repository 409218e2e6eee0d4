/*
 * Receives the launch from a pinned home-screen shortcut and first makes sure the app is
 * initialised. It then looks up the automation whose ID the intent carries and posts a start event
 * for it on EventBus, or shows a short notice when no automation matches. In every case it closes
 * itself without showing a screen.
 */
package com.drarovia.slsmartshake.Util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.APPShake.AcData;
import com.drarovia.slsmartshake.Bean.DoAutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBean;
import com.drarovia.slsmartshake.Bean.SQL.AutoBeanSqlUtil;
import com.drarovia.slsmartshake.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 桌面快捷方式的入口：不显示界面，按 autoID 找到自动化后发出启动事件并立即关闭
 */
public class ShortCutActivity extends Activity {

    public static final String EXTRA_AUTO_ID = "autoID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApp myApp = MyApp.getInstance();
        // Initialisation runs before the database lookup below.
        if (!myApp.mHasInit) {
            myApp.startInit();
        }
        AutoBean autoBean = AutoBeanSqlUtil.getInstance().searchByID(getIntent().getStringExtra(EXTRA_AUTO_ID));
        if (autoBean != null) {
            EventBus.getDefault().post(new DoAutoBean(AcData.DOAUTO_TYPE_START, autoBean));
        } else {
            Toast.makeText(this, getString(R.string.util_shortcut_no_auto), Toast.LENGTH_SHORT).show();
        }
        // This is reached on both branches, so the activity never stays open.
        finish();
    }
}
