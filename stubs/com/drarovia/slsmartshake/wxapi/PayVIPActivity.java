// Stand-in for the VIP purchase screen wxapi.PayVIPActivity (outside pay service, not available here):
// says so and takes no payment.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class PayVIPActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = StubScreen.show(this, "开通会员", "支付服务在此版本中不可用，无法开通会员，也不会产生任何费用。");
        StubScreen.addButton(layout, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
