package com.drarovia.slsmartshake.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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

    private TitleBarView mIdTitleBar;
    private MyNameDetailView mIdPerAs;
    private MyNameDetailView mIdPerOp;
    private MyNameDetailView mIdPerBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_per_setting);
        mIdTitleBar = (TitleBarView) findViewById(R.id.id_title_bar);
        mIdPerAs = (MyNameDetailView) findViewById(R.id.id_per_as);
        mIdPerOp = (MyNameDetailView) findViewById(R.id.id_per_op);
        mIdPerBg = (MyNameDetailView) findViewById(R.id.id_per_bg);

        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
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

        setRow(mIdPerAs, 0);
        setRow(mIdPerOp, 1);
        setRow(mIdPerBg, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        showState();
    }

    /**
     * 点击整行前往设置页，右侧显示系统的真实状态
     */
    private void setRow(MyNameDetailView row, final int type) {
        row.setOnItemClickListener(new MyNameDetailView.onItemClickListener() {
            @Override
            public void onItemClick(View view) {
                gotoSetting(type);
            }

            @Override
            public void onChecked(boolean checked) {

            }
        });
    }

    private void showState() {
        boolean hasAs = ActionAsSDK.getInstance().checkAs(MyApp.getContext());
        boolean hasOp = CheckUtil.checkOp(MyApp.getContext());
        boolean hasBg = YYPerUtils.hasBgOp();
        mIdPerAs.setDetail(getString(hasAs ? R.string.act_per_on : R.string.act_per_off));
        mIdPerOp.setDetail(getString(hasOp ? R.string.act_per_on : R.string.act_per_off));
        mIdPerBg.setDetail(getString(hasBg ? R.string.act_per_on : R.string.act_per_off));
    }

    private void gotoSetting(int type) {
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

    /**
     * 后台弹出界面：小米在其权限编辑页，其他机型在应用详情页
     */
    private void gotoBgSetting() {
        if ("xiaomi".equals(YYPerUtils.getPhoneCompany())) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.putExtra("extra_pkgname", getPackageName());
                startActivity(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
