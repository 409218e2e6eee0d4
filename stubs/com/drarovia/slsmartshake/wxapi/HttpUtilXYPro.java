// Stand-in for the maker's user server client behind wxapi.HttpUtilXYPro (not available here): there is
// no server, so every request reports failure.
package com.drarovia.slsmartshake.wxapi;

import android.os.Handler;
import android.os.Looper;

import com.drarovia.slsmartshake.AD.OnBasicListener;

public class HttpUtilXYPro {
    private static final HttpUtilXYPro sInstance = new HttpUtilXYPro();

    public interface OnOffLine {
        void result(boolean isOff);
    }

    private HttpUtilXYPro() {
    }

    public static HttpUtilXYPro getInstance() {
        return sInstance;
    }

    /**
     * Reports failure on the main thread. The session is not declared expired, since no server
     * judged it, so onOffLine is not called.
     */
    public void findUserBean(final OnBasicListener onBasicListener, OnOffLine onOffLine) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onBasicListener != null) {
                    onBasicListener.result(false, "用户服务不可用");
                }
            }
        });
    }
}
