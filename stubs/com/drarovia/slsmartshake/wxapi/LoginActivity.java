// Stand-in for the WeChat / phone sign-in screen wxapi.LoginActivity (outside services, not available
// here): says so and signs no one in.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = StubScreen.show(this, "登录", "登录服务在此版本中不可用，无法登录。");
        StubScreen.addButton(layout, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
