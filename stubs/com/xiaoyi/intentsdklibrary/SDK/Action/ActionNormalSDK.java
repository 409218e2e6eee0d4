// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// SDK.Action.ActionNormalSDK, the actions that need no accessibility: settings pages, intents,
// opening, restarting and managing apps, the clipboard, waking the screen, the orientation.
package com.xiaoyi.intentsdklibrary.SDK.Action;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

public class ActionNormalSDK {
    private static final ActionNormalSDK ourInstance = new ActionNormalSDK();

    public static ActionNormalSDK getInstance() {
        return ourInstance;
    }

    private ActionNormalSDK() {
    }

    public boolean isScreenPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Starts the intent from any context (adds FLAG_ACTIVITY_NEW_TASK). False when nothing handles it.
     */
    public boolean startIntent(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Opens a system settings page by its Settings.ACTION_* name, or the main settings page when the
     * phone has no such page.
     */
    public boolean gotoSystemSetting(Context context, String action) {
        return startIntent(context, new Intent(action)) || startIntent(context, new Intent(Settings.ACTION_SETTINGS));
    }

    public void gotoFloatPermissionSetting(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
            if (startIntent(context, intent)) {
                return;
            }
        }
        gotoSelfSetting(context);
    }

    public void gotoAssibilityPermissionSetting(Context context) {
        gotoSystemSetting(context, Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }

    public void gotoAsSetting(Context context) {
        gotoAssibilityPermissionSetting(context);
    }

    public void gotoSelfSetting(Context context) {
        gotoAppDetail(context, context.getPackageName());
    }

    /**
     * The system page of an installed app (its details, permissions, stop button).
     */
    public boolean gotoAppDetail(Context context, String packName) {
        return startIntent(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + packName)));
    }

    public boolean openApp(Context context, String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        return intent != null && startIntent(context, intent);
    }

    /**
     * Ends the app's background process, then starts it again from its launcher screen.
     */
    public boolean restartApp(Context context, String packName) {
        if (TextUtils.isEmpty(packName)) {
            return false;
        }
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.killBackgroundProcesses(packName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return startIntent(context, intent);
    }

    /**
     * Opens (open true) or closes the notification shade: the status bar service, or else the
     * accessibility service's global action.
     */
    public boolean setNotificationBar(Context context, boolean open) {
        try {
            Object statusBar = context.getSystemService("statusbar");
            statusBar.getClass().getMethod(open ? "expandNotificationsPanel" : "collapsePanels").invoke(statusBar);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        AccessibilityService service = ActionAsService.getInstance();
        if (service == null) {
            return false;
        }
        if (open) {
            return service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_DISMISS_NOTIFICATION_SHADE);
        }
        return service.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK);
    }

    public void setCopyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * Turns the screen on; the lock is let go after a few seconds.
     */
    @SuppressWarnings("deprecation")
    public void wakeUp(Context context) {
        try {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (pm == null || pm.isScreenOn()) {
                return;
            }
            PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ACQUIRE_CAUSES_WAKEUP, "slsmartshake:wakeup");
            wakeLock.acquire(3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
