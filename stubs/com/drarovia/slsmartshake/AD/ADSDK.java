// Stand-in for the ad service behind AD.ADSDK (an outside ad network and the maker's pages, not
// available here): no ads are shown, and HOST is a setting that points at this machine.
package com.drarovia.slsmartshake.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {
    /** The SharedPreferences file and key that may set HOST; the system property is read first. */
    private static final String PREF_NAME = "ADSDK";
    private static final String PREF_HOST = "host";

    /** True would mean a build without ads and accounts; this stand-in keeps the normal mode. */
    public static boolean mIsGDT = false;
    /** The version tag handed to the maker's backend client; there is no backend here. */
    public static String nowCheckVersion = "";
    /** Base address of the web pages (no trailing "/"); always this machine unless set otherwise. */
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

    public void init(Context context) {
        HOST = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(PREF_HOST, HOST);
    }

    /** There is no ad to show: reports false once, at once. */
    public void showAD(Context context, boolean unused, OnADFinishListener onADFinishListener) {
        if (onADFinishListener != null) {
            onADFinishListener.result(false);
        }
    }

    public boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info != null) {
                return info.isAvailable();
            }
        }
        return false;
    }
}
