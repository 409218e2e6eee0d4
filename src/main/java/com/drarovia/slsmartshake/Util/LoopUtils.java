/*
 * Lists launchable apps on a background thread and publishes the result as an EventBus event.
 * getAllAPP first stores the listener in a static field, then the thread queries the package
 * manager, builds one AppBean per package and posts the list. The receiver of that event calls the
 * stored listener. Because the field is shared, a second call made before the first finishes
 * replaces the listener, so both results go to the newer one.
 */
package com.drarovia.slsmartshake.Util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.drarovia.slsmartshake.AD.MyApp;
import com.drarovia.slsmartshake.Bean.AppBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LoopUtils {

    public interface OnAppListListener {
        void result(List<AppBean> list);
    }

    /**
     * 由 MyApp.onMessageEv(List&lt;AppBean&gt;) 在主线程回调
     */
    public static OnAppListListener mOnAppListListener;

    /**
     * 在子线程读取可启动的应用（名称、包名、图标），读完通过 EventBus 发出
     */
    public static void getAllAPP(OnAppListListener onAppListListener) {
        // Set before the thread starts, so the listener is in place before the event can be
        // posted.
        mOnAppListListener = onAppListListener;
        new Thread() {
            @Override
            public void run() {
                Context context = MyApp.getContext();
                PackageManager pm = context.getPackageManager();
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<AppBean> list = new ArrayList<>();
                Set<String> packages = new HashSet<>();
                // ACTION_MAIN with CATEGORY_LAUNCHER matches home-screen entries, and one app can
                // have several such activities.
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    String packageName = info.activityInfo.packageName;
                    // HashSet.add returns false for a package that was already seen, so only the
                    // first activity of each app is kept.
                    if (!packages.add(packageName)) {
                        continue;
                    }
                    try {
                        String appName = info.activityInfo.applicationInfo.loadLabel(pm).toString();
                        // The label and icon come from the application rather than the matched
                        // activity.
                        list.add(new AppBean(appName, packageName, info.activityInfo.applicationInfo.loadIcon(pm)));
                    } catch (Exception e) {
                        // An app whose label or icon fails to load is skipped; the rest of the
                        // list is still built.
                        e.printStackTrace();
                    }
                }
                // Posted from the worker thread, even when the list is empty.
                EventBus.getDefault().post(list);
            }
        }.start();
    }
}
