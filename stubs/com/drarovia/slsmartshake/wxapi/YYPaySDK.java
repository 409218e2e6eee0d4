// Stand-in for the WeChat sign-in and pay service behind wxapi.YYPaySDK (outside services, not
// available here): answers unpaid and signed out. Every value is read from the SharedPreferences file
// "YYPaySDK" (keys "vip", "sessionID", "loginByWx", "wxNickName", "wxImg", "offTime"), which nothing
// in the app writes except loginOut clearing the session.
package com.drarovia.slsmartshake.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Util.LayoutDialogUtil;

public class YYPaySDK {
    private static final YYPaySDK sInstance = new YYPaySDK();

    public interface OnResultClickListener {
        void result(boolean isOk);
    }

    private YYPaySDK() {
    }

    public static YYPaySDK getInstance() {
        return sInstance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("YYPaySDK", Context.MODE_PRIVATE);
    }

    /** There is no WeChat or pay SDK to register. */
    public void init(Context context) {
    }

    public static boolean getVip(Context context) {
        return prefs(context).getBoolean("vip", false);
    }

    public static String getSessionID(Context context) {
        return prefs(context).getString("sessionID", "");
    }

    public static boolean getLoginByWx(Context context) {
        return prefs(context).getBoolean("loginByWx", false);
    }

    public static String getWxNickName(Context context) {
        return prefs(context).getString("wxNickName", "");
    }

    public static String getWxImg(Context context) {
        return prefs(context).getString("wxImg", "");
    }

    public static String getOffTime(Context context) {
        return prefs(context).getString("offTime", "");
    }

    /** Shows the message and offers the VIP page. */
    public static void checkVIP(final Activity activity, String msg) {
        LayoutDialogUtil.showSureDialog(activity, true, "温馨提示", msg, true, true, "取消", "开通会员",
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (isOk) {
                            activity.startActivity(new Intent(activity, PayVIPActivity.class));
                        }
                    }
                });
    }

    /** True while signed out, after opening the sign-in page. */
    public boolean checkLogin(Activity activity) {
        if (TextUtils.isEmpty(getSessionID(activity))) {
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return true;
        }
        return false;
    }

    /** Signs out on this phone: the session and the WeChat name and avatar are cleared. */
    public void loginOut() {
        prefs(MyApp.getContext()).edit()
                .remove("sessionID")
                .remove("loginByWx")
                .remove("wxNickName")
                .remove("wxImg")
                .apply();
    }

    public void showSureDialog(Context context, boolean cancelable, String title, String msg, boolean showTitle,
                               boolean centerMsg, String cancelText, String sureText,
                               final OnResultClickListener onResultClickListener) {
        LayoutDialogUtil.showSureDialog(context, cancelable, title, msg, showTitle, centerMsg, cancelText, sureText,
                new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isOk) {
                        if (onResultClickListener != null) {
                            onResultClickListener.result(isOk);
                        }
                    }
                });
    }
}
