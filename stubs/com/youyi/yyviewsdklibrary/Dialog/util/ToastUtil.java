// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// ToastUtil, toasts by kind. Callable from any thread: the toast is shown on the main looper,
// with the context given to YYSDK.init.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.youyi.yyviewsdklibrary.YYSDK;

public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void success(String msg) {
        show("✔ " + msg);
    }

    public static void err(String msg) {
        show("✖ " + msg);
    }

    public static void warning(String msg) {
        show("⚠ " + msg);
    }

    public static void info(String msg) {
        show(msg);
    }

    private static void show(final String text) {
        final Context context = YYSDK.getInstance().getContext();
        if (context == null) {
            return;
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
