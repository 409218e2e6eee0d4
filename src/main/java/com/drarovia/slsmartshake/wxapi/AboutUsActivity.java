/*
 * Shows the about screen with a back-only title bar. It fills in the app's label from its
 * application info and a version line built from the version name that PhoneUtil reads.
 */
package com.drarovia.slsmartshake.wxapi;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarovia.slsmartshake.Activity.BaseActivity;
import com.drarovia.slsmartshake.R;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        setBackOnly(titleBar);
        TextView name = findViewById(R.id.id_about_name);
        TextView version = findViewById(R.id.id_about_version);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        // The version name is the format argument of the about-version string. When the package
        // lookup fails, an empty name is used.
        version.setText(getString(R.string.act_about_version, PhoneUtil.getVersion()));
    }
}
