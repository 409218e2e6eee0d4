/*
 * Builds IDs from a 17-digit millisecond timestamp that never repeats within the process,
 * optionally prefixed with "Action" or "Auto", and formats the current time for display.
 */
package com.drarovia.slsmartshake.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与ID工具：ID由时间戳（精确到毫秒）生成，同一进程内每次调用都不重复，且只含字母和数字
 */
public class MyTimeUtils {

    private static long mLastTime;

    /**
     * 取一个严格递增的毫秒时间，保证连续调用得到不同的ID
     */
    private static synchronized String nextStamp() {
        long now = System.currentTimeMillis();
        // E.g. two calls in the same millisecond T give T and T+1; a clock set back also keeps
        // moving forward from the last value.
        if (now <= mLastTime) {
            now = mLastTime + 1;
        }
        mLastTime = now;
        // Formatting the adjusted time rather than the clock keeps the text in step with the
        // uniqueness guarantee.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date(now));
    }

    public static String createID() {
        return nextStamp();
    }

    public static String createActionID() {
        return "Action" + nextStamp();
    }

    public static String createAutoID() {
        return "Auto" + nextStamp();
    }

    public static String getCurrentTime() {
        // Only second precision and no uniqueness; this is for display, not for IDs.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
