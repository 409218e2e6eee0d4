// Stand-in for the vendor library com.youyi.yypermissionlibrary (not served by any registry): YYPerUtils,
// permission checks that answer from the real permission state. A request that is not yet granted shows
// its reason, opens the app's permission settings page and reports false (the user grants it there and
// tries again). The accelerometer needs no permission: sensorThree reports whether one exists.
// hasBgOp checks Xiaomi's "background pop-up" app-op and is true on phones without such a switch.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.util.Locale;

public class YYPerUtils {
    /** Xiaomi's app-op number for "start activities from the background". */
    private static final int OP_XIAOMI_BACKGROUND_START = 10021;

    private static Context sContext;

    public static void initContext(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void sensorThree(Context context, String reason, OnPerListener listener) {
        boolean has = hasAccelerometer(context);
        listener.result(has, has ? "" : "没有加速度传感器");
    }

    public static boolean hasSensors() {
        return sContext != null && hasAccelerometer(sContext);
    }

    public static void cameraThree(Context context, String reason, OnPerListener listener) {
        answer(context, reason, granted(context, Manifest.permission.CAMERA), Settings.ACTION_APPLICATION_DETAILS_SETTINGS, listener);
    }

    public static void sdThree(Context context, String reason, OnPerListener listener) {
        answer(context, reason, hasSD(context), Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                ? Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION : Settings.ACTION_APPLICATION_DETAILS_SETTINGS, listener);
    }

    public static void sdMIThree(Context context, String reason, OnPerListener listener) {
        image(context, reason, listener);
    }

    public static void image(Context context, String reason, OnPerListener listener) {
        answer(context, reason, hasImage(context), Settings.ACTION_APPLICATION_DETAILS_SETTINGS, listener);
    }

    public static void image(OnPerListener listener) {
        if (sContext == null) {
            listener.result(false, "");
            return;
        }
        image(sContext, "", listener);
    }

    public static boolean hasImage() {
        return sContext != null && hasImage(sContext);
    }

    public static boolean hasSD() {
        return sContext != null && hasSD(sContext);
    }

    public static boolean hasOp() {
        return sContext == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(sContext);
    }

    public static void openOp() {
        if (sContext != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            openSetting(sContext, Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        }
    }

    public static boolean hasBgOp() {
        if (sContext == null || !"xiaomi".equals(getPhoneCompany())) {
            return true;
        }
        try {
            AppOpsManager ops = (AppOpsManager) sContext.getSystemService(Context.APP_OPS_SERVICE);
            Method check = AppOpsManager.class.getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int mode = (Integer) check.invoke(ops, OP_XIAOMI_BACKGROUND_START, Process.myUid(), sContext.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            // The op cannot be read on this ROM: treat it as a phone without the switch.
            return true;
        }
    }

    public static String getPhoneCompany() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }

    private static boolean hasAccelerometer(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
    }

    private static boolean hasImage(Context context) {
        return granted(context, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean hasSD(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // The package of this uid cannot be looked up (e.g. on a test host): ask for the permission itself.
                return granted(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
            }
        }
        return granted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && granted(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean granted(Context context, String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static void answer(Context context, String reason, boolean granted, String settingAction, OnPerListener listener) {
        if (granted) {
            listener.result(true, "");
            return;
        }
        showReason(context, reason);
        openSetting(context, settingAction);
        listener.result(false, "请在设置中授予权限后重试");
    }

    private static void showReason(final Context context, final String reason) {
        if (TextUtils.isEmpty(reason)) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context.getApplicationContext(), reason, Toast.LENGTH_LONG).show();
            }
        });
    }

    private static void openSetting(Context context, String action) {
        try {
            Intent intent = new Intent(action, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // No such page on this phone: fall back to the app's details page.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
