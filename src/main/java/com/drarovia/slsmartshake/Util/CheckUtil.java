/*
 * Reports whether this app may draw overlay windows above other apps.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {

    /**
     * 是否已有悬浮窗权限；6.0 以下安装时即已授予
     */
    public static boolean checkOp(Context context) {
        // Settings.canDrawOverlays exists only from API 23, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        return true;
    }
}
