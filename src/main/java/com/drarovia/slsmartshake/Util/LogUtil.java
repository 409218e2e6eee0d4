/*
 * Writes debug log lines only when the app build is debuggable. The check runs on the first call
 * that finds the application context available and is cached in a static field.
 */
package com.drarovia.slsmartshake.Util;

import android.util.Log;

import com.drarovia.slsmartshake.AD.MyApp;

/**
 * 调试日志：只在可调试的版本中输出
 */
public class LogUtil {

    private static Boolean mIsDebug;

    public static void d(String tag, String msg) {
        if (mIsDebug == null) {
            if (MyApp.getContext() == null) {
                // Before the context exists the message is dropped, and the check is tried again
                // on the next call.
                return;
            }
            mIsDebug = DebugUtli.isDebugVersion(MyApp.getContext());
        }
        if (mIsDebug) {
            // Appending "" turns a null msg into the text "null".
            Log.d(tag, msg + "");
        }
    }
}
