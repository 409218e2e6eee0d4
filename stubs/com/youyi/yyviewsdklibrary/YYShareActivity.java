// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry): the page that
// YYSDK.jumpShareList / jumpShareSDK open. The maker's two lists are not available; this page states
// what this build holds instead. Built in code.
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.youyi.yyviewsdklibrary.View.TitleBarView;

public class YYShareActivity extends Activity {
    static final String TYPE_SHARE_LIST = "share_list";
    static final String TYPE_SDK_LIST = "sdk_list";
    private static final String EXTRA_TYPE = "type";

    static void start(Activity activity, String type) {
        activity.startActivity(new Intent(activity, YYShareActivity.class).putExtra(EXTRA_TYPE, type));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean sdkList = TYPE_SDK_LIST.equals(getIntent().getStringExtra(EXTRA_TYPE));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarView titleBar = new TitleBarView(this);
        titleBar.setTitle(sdkList ? "第三方SDK列表" : "第三方信息共享清单");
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
        root.addView(titleBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics())));

        TextView text = new TextView(this);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        text.setPadding(pad, pad, pad, pad);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setText(sdkList
                ? "本版本使用的第三方库均在本机运行，不收集、不上传个人信息：\n\n"
                + "• Android Support Library：界面组件\n"
                + "• Glide：图片加载\n"
                + "• greenDAO：本地数据库\n"
                + "• EventBus：应用内消息\n"
                + "• Gson：数据解析\n"
                + "• ZXing：二维码生成与识别\n"
                + "• SwipeRecyclerView：列表滑动菜单"
                : "本版本未接入任何向第三方共享个人信息的服务。\n\n"
                + "您的动作、自动化与设置仅保存在本机。");
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        root.addView(scrollView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
