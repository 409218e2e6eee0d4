// Stand-in for the account deletion screen wxapi.DelUserActivity (the maker's user server, not available
// here): says so; confirming signs out on this phone only.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public class DelUserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = StubScreen.show(this, "注销账号",
                "账号服务在此版本中不可用，无法删除服务器上的账号。确认注销将在本机退出登录。");
        StubScreen.addButton(layout, "确认注销", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YYPaySDK.getInstance().loginOut();
                Toast.makeText(DelUserActivity.this, "已在本机退出登录", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        StubScreen.addCloseButton(this, layout, "取消");
    }
}
