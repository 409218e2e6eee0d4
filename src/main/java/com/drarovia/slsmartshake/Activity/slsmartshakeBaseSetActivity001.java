/*
 * Builds on the device-info debug page with a reset-user-ID row. It retitles the inherited title
 * bar, makes the row visible and wires its tap. A tap clears the stored user ID, redraws the info
 * and posts ResetBean. The parent's onCreate must run first, because it sets the layout and
 * mIdTitleBar used here.
 */
package com.drarovia.slsmartshake.Activity;

import android.os.Bundle;
import android.view.View;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.ResetBean;
import com.drarovia.slsmartshake.R;
import com.drarovia.slsmartshake.Util.DataUtil;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * 调试设置页（仅调试版可进入）：在设备信息之外可重置用户ID
 */
public class slsmartshakeBaseSetActivity001 extends zhimingBaseSetActivity001 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIdTitleBar.setTitle(getString(R.string.act_debug_title_setting));
        MyNameDetailView resetID = findViewById(R.id.id_debug_reset_id);
        resetID.setVisibility(View.VISIBLE);
        resetID.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                //清除后下次读取时生成新ID，MyApp 收到 ResetBean 后提示重启
                DataUtil.setUserID(MyApp.getContext(), null);
                // Redrawn right after the clear, so the ID line shows what PhoneUtil.getIMEI now
                // returns.
                showInfo();
                EventBus.getDefault().post(new ResetBean());
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
    }
}
