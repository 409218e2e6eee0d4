/*
 * Shows and hides the soft keyboard for an EditText. Opening makes the field focusable, focuses it
 * and asks the input method 200 ms later. Closing uses the field's own context and window token,
 * so it needs no caller context.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBordUtils {

    /**
     * 打开软键盘；等输入框所在窗口显示后再请求
     */
    public static void openKeybord(Context context, final EditText editText) {
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The delayed request gives the field's window time to appear and take focus, e.g. right
        // after a dialog is shown; the layout dialogs call this immediately after show.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (imm != null) {
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 200);
    }

    public static void closeKeybord(EditText editText) {
        // The input method service is looked up from the field's context, so this works for fields
        // inside overlay dialogs too.
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
