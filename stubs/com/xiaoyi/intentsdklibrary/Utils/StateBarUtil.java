// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Utils.StateBarUtil, the same status bar height as com.xiaoyi.intentsdklibrary.StateBarUtil.
package com.xiaoyi.intentsdklibrary.Utils;

import android.content.Context;

public class StateBarUtil {

    public static int getStatusBarHeight(Context context) {
        return com.xiaoyi.intentsdklibrary.StateBarUtil.getStatusBarHeight(context);
    }
}
