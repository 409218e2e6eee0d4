/*
 * Pins a home-screen shortcut for one automation. The two public entry points differ only in the
 * icon they build, either an app resource or a given bitmap, and both hand off to pin. pin checks
 * that the launcher supports pinning, builds an intent to ShortCutActivity carrying the automation
 * ID, and asks the launcher to pin a shortcut that uses that intent.
 */
package com.drarovia.slsmartshake.Util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarovia.slsmartshake.R;

/**
 * 把自动化发送到桌面：快捷方式打开 ShortCutActivity，由它按 autoID 执行该自动化
 */
public class ShortCutUtils {

    public static void addShortcut(Activity activity, String name, String autoID) {
        pin(activity, name, autoID, IconCompat.createWithResource(activity, R.drawable.icon));
    }

    public static void addShortcutBitmap(Activity activity, String name, String autoID, Bitmap icon) {
        pin(activity, name, autoID, IconCompat.createWithBitmap(icon));
    }

    private static void pin(Activity activity, String name, String autoID, IconCompat icon) {
        // A launcher that cannot pin gets only a toast, and no request is sent.
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            Toast.makeText(activity, activity.getString(R.string.util_shortcut_unsupported), Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ShortCutActivity.class);
        intent.setAction(Intent.ACTION_VIEW);
        intent.putExtra(ShortCutActivity.EXTRA_AUTO_ID, autoID);
        // An empty or null name falls back to the default label string. The automation ID below
        // doubles as the shortcut ID.
        String label = TextUtils.isEmpty(name) ? activity.getString(R.string.util_shortcut_default_name) : name;
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(activity, autoID)
                .setShortLabel(label)
                .setIcon(icon)
                .setIntent(intent)
                .build();
        // No callback intent is passed, so the app hears nothing back when the user accepts.
        ShortcutManagerCompat.requestPinShortcut(activity, info, null);
    }
}
