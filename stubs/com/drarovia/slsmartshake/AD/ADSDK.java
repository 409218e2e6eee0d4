// Stand-in for the ad service behind AD.ADSDK (an outside ad network and the maker's pages, not
// available here): no ads are shown, and HOST is a setting that points at this machine.
package com.drarovia.slsmartshake.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {
    /** True would mean a build without ads and accounts; this stand-in keeps the normal mode. */
    public static boolean mIsGDT = false;
    /** The version tag handed to the maker's backend client; there is no backend here. */
    public static String nowCheckVersion = "";
    /** Base address of the web pages (no trailing "/"): the system property, else this machine. */
    public static String HOST = System.getProperty("slsmartshake.host", "http://127.0.0.1");

    private static final ADSDK sInstance = new ADSDK();

    public interface OnADFinishListener {
        void result(boolean success);
    }

    private ADSDK() {
    }

    public static ADSDK getInstance() {
        return sInstance;
    }

    /** There is no ad network to set up. */
    public void init(Context context) {
    }

    /** There is no ad to show: reports false once, at once. */
    public void showAD(Context context, boolean unused, OnADFinishListener onADFinishListener) {
        if (onADFinishListener != null) {
            onADFinishListener.result(false);
        }
    }

    public boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
