// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// CheckUtil.checkOp, whether this app may draw over other apps.
package com.xiaoyi.intentsdklibrary;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class CheckUtil {

    public static boolean checkOp(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Granted at install before Android 6.
            return true;
        }
        return Settings.canDrawOverlays(context);
    }
}
