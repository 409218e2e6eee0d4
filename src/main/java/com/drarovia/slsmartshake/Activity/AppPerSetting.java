/*
 * Lists three grants (accessibility, overlay and background pop-up) and opens the matching system
 * page when a row is tapped. onCreate binds the rows and gives each an int type. onResume reads
 * every grant again, so the on/off text is current after the user returns from a settings page. A
 * tap goes through setRow's switch: 0 and 1 use ActionNormalSDK directly, and any other type goes
 * to gotoBgSetting.
 */
package com.drarovia.slsmartshake.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.R;
import com.xiaoyi.intentsdklibrary.CheckUtil;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionAsSDK;
import com.xiaoyi.intentsdklibrary.SDK.Action.ActionNormalSDK;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.View.MyNameDetailView;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * 权限设置：无障碍、悬浮窗、后台弹出界面，点击前往对应的系统设置页，返回时刷新状态
 */
public class AppPerSetting extends BaseActivity {

    private MyNameDetailView mIdPerAs;
    private MyNameDetailView mIdPerOp;
    private MyNameDetailView mIdPerBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_per_setting);
        mIdPerAs = findViewById(R.id.id_per_as);
        mIdPerOp = findViewById(R.id.id_per_op);
        mIdPerBg = findViewById(R.id.id_per_bg);

        setBackOnly(findViewById(R.id.id_title_bar));

        // These types must match setRow's switch, where any value other than 0 or 1 opens the
        // background page.
        setRow(mIdPerAs, 0);
        setRow(mIdPerOp, 1);
        setRow(mIdPerBg, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        //右侧显示系统的真实状态
        boolean hasAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean hasOp = CheckUtil.checkOp(MyApp.getContext());
        boolean hasBg = YYPerUtils.hasBgOp();
        mIdPerAs.setDetail(getString(hasAs ? R.string.act_per_on : R.string.act_per_off));
        mIdPerOp.setDetail(getString(hasOp ? R.string.act_per_on : R.string.act_per_off));
        mIdPerBg.setDetail(getString(hasBg ? R.string.act_per_on : R.string.act_per_off));
    }

    /**
     * 点击整行前往设置页
     */
    private void setRow(MyNameDetailView row, final int type) {
        row.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (type) {
                    case 0:
                        ActionNormalSDK.getInstance().gotoAssibilityPermissionSetting(MyApp.getContext());
                        break;
                    case 1:
                        ActionNormalSDK.getInstance().gotoFloatPermissionSetting(MyApp.getContext());
                        break;
                    default:
                        gotoBgSetting();
                        break;
                }
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
    }

    /**
     * 后台弹出界面：小米在其权限编辑页，其他机型在应用详情页
     */
    private void gotoBgSetting() {
        ActionNormalSDK normal = ActionNormalSDK.getInstance();
        // When the phone company matches and the vendor's permission-editor intent starts, this
        // returns. Otherwise, including when that start fails, the app detail page opens.
        if ("xiaomi".equals(YYPerUtils.getPhoneCompany())
                && normal.startIntent(this, new Intent("miui.intent.action.APP_PERM_EDITOR").putExtra("extra_pkgname", getPackageName()))) {
            return;
        }
        normal.gotoAppDetail(this, getPackageName());
    }
}
