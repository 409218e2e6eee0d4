// Stand-in for the WeChat / phone sign-in screen wxapi.LoginActivity (outside services, not available
// here): says so and signs no one in.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StubScreen.addCloseButton(this, StubScreen.show(this, "登录", "登录服务在此版本中不可用，无法登录。"), "返回");
    }
}
