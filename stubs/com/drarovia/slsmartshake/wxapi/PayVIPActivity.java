// Stand-in for the VIP purchase screen wxapi.PayVIPActivity (outside pay service, not available here):
// says so and takes no payment.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.os.Bundle;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StubScreen.addCloseButton(this, StubScreen.show(this, "开通会员", "支付服务在此版本中不可用，无法开通会员，也不会产生任何费用。"), "返回");
    }
}
