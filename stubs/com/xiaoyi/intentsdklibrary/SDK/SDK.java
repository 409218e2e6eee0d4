// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.SDK, the shared state of a running action or automation.
package com.xiaoyi.intentsdklibrary.SDK;

/**
 * Run state shared by the UI thread and the automation thread, hence volatile.
 */
public class SDK {
    public static volatile boolean isRunning;
    public static volatile boolean pause;
    public static volatile int allActionNum;
    public static volatile int nowActionNum;
    public static volatile String nowAutoID;
    public static volatile int repeatTime;
    public static volatile boolean gotoFlag;
}
