// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Utils.StateBarUtil, the same status bar height as com.xiaoyi.intentsdklibrary.StateBarUtil.
package com.xiaoyi.intentsdklibrary.Utils;

public class StateBarUtil extends com.xiaoyi.intentsdklibrary.StateBarUtil {
}
