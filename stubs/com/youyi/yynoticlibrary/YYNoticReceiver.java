// Stand-in for the vendor library com.youyi.yynoticlibrary (not served by any registry): the receiver of
// the notification button broadcasts set up by YYNoticSDK.view; it hands each tap to YYNoticSDK's listener.
// Declared in the manifest (not exported); the intents name it explicitly.
package com.youyi.yynoticlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YYNoticReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        YYNoticSDK.getInstance().onClick(intent.getIntExtra(YYNoticSDK.EXTRA_NOTIC_ID, 0),
                intent.getIntExtra(YYNoticSDK.EXTRA_VIEW_ID, 0));
    }
}
