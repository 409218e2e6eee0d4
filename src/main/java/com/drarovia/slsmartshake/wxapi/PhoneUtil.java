/*
 * Static helpers that read the device brand and model and the app's version name. They also hand
 * out a device ID that is generated once and then read back from DataUtil storage.
 */
package com.drarovia.slsmartshake.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Util.DataUtil;

import java.util.UUID;

/**
 * 手机与应用信息
 */
public class PhoneUtil {

    //品牌
    public static String getBrand() {
        return Build.BRAND;
    }

    //型号
    public static String getModel() {
        return Build.MODEL;
    }

    //应用版本名
    public static String getAPPVersionName() {
        try {
            Context context = MyApp.getContext();
            // Flag 0 asks the package manager for basic package info only, which still includes
            // versionName.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package gives an empty string rather than null.
            return "";
        }
    }

    public static String getVersion() {
        return getAPPVersionName();
    }

    /**
     * 用户设备ID：首次生成后保存，之后保持不变（可用于文件名）
     */
    public static String getIMEI(Context context) {
        String userID = DataUtil.getUserID(context);
        // A missing or empty stored ID triggers generation and saving, so later calls return the
        // same value.
        if (TextUtils.isEmpty(userID)) {
            // Keeps the first 16 hex digits of a random UUID with the dashes removed, in upper
            // case. For example, 1b9d6bcd-bbfd-4b2d-... becomes 1B9D6BCDBBFD4B2D.
            userID = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            DataUtil.setUserID(context, userID);
        }
        return userID;
    }
}
