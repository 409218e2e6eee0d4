/*
 * Converts density-independent pixels to physical pixels using the screen density of the given
 * context's resources.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;

public class DpUtil {

    /**
     * dp 转 px（按屏幕密度）
     */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is cast to 28.
        return (int) (dp * density + 0.5f);
    }
}
