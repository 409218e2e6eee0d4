// Stand-in for the vendor library com.youyi.yypermissionlibrary (not served by any registry):
// OnPerListener, the answer of a YYPerUtils request.
package com.youyi.yypermissionlibrary.SDK;

public interface OnPerListener {
    void result(boolean isSuccess, String msg);
}
