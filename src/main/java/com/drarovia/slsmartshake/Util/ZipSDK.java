package com.drarovia.slsmartshake.Util;

/**
 * 压缩任务的停止标志：置 true 取消正在进行的压缩，随后置回 false
 */
public class ZipSDK {

    private static volatile boolean mStopZip;

    public static void setStopZipFlag(boolean stop) {
        mStopZip = stop;
    }
}
