/*
 * Debug page that fills one TextView with brand, model, Android release and API level, app
 * version, screen size from MyApp.mWidth and mHeight, and the user ID. onCreate sets the layout
 * and title bar before the first showInfo. Subclasses reuse the protected mIdTitleBar and call
 * showInfo again to refresh the text.
 */
package com.drarovia.slsmartshake.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.wxapi.PhoneUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 调试页（仅调试版可进入）：显示设备与应用信息
 */
public class zhimingBaseSetActivity001 extends BaseActivity {

    protected TitleBarView mIdTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug_setting);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdTitleBar.setTitle(getString(R.string.act_debug_title_base));
        setBackOnly(mIdTitleBar);
        showInfo();
    }

    /**
     * Rebuilds the whole text on each call, so calling it again after data changes is enough.
     */
    protected void showInfo() {
        TextView info = findViewById(R.id.id_debug_info);
        info.setText("品牌：" + PhoneUtil.getBrand()
                + "\n型号：" + PhoneUtil.getModel()
                + "\n系统版本：Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\n应用版本：" + PhoneUtil.getAPPVersionName()
                + "\n屏幕：" + MyApp.mWidth + " x " + MyApp.mHeight
                + "\n用户ID：" + PhoneUtil.getIMEI(MyApp.getContext()));
    }
}
