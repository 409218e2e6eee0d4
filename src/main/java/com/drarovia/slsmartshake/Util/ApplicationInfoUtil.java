/*
 * Looks up an installed app's icon by package name through the package manager.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ApplicationInfoUtil {

    /**
     * 应用图标；包名为空或应用未安装时返回 null
     */
    public static Drawable findAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            // A NameNotFoundException for a missing package lands in the catch below, as does any
            // other failure, so callers only need a null check.
            return context.getPackageManager().getApplicationIcon(packageName);
        } catch (Exception e) {
            return null;
        }
    }
}
