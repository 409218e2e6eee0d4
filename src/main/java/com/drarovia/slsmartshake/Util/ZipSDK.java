/*
 * Offers a static stop-flag setter for compression whose body does nothing, so calls to it have no
 * effect.
 */
package com.drarovia.slsmartshake.Util;

/**
 * 压缩任务的停止标志。备份只写一个 .qc 文件，没有可停止的压缩，所以这里无事可做
 */
public class ZipSDK {

    public static void setStopZipFlag(boolean stop) {
    }
}
