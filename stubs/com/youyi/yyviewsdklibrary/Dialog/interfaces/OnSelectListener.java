// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// OnSelectListener, the callback of YYSDK.showPopup.
package com.youyi.yyviewsdklibrary.Dialog.interfaces;

public interface OnSelectListener {
    void onSelect(int position, String title);
}
