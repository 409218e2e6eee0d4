// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// StateBarUtil.getStatusBarHeight, the status bar height in px from the system resources.
package com.xiaoyi.intentsdklibrary;

import android.content.Context;
import android.content.res.Resources;

public class StateBarUtil {

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
