/*
 * Reads the app's own manifest flags through its ApplicationInfo.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtli {

    /**
     * 是否为可调试（debug）版本
     */
    public static boolean isDebugVersion(Context context) {
        // A nonzero AND means the FLAG_DEBUGGABLE bit is set; context must be non-null.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
