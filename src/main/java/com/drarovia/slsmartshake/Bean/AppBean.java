package com.drarovia.slsmartshake.Bean;

import android.graphics.drawable.Drawable;

/**
 * An installed app that can be launched. Holds a Drawable, so it is never serialized.
 */
public class AppBean {
    private String appName;
    private String packageName;
    private Drawable appIcon;

    public AppBean(String appName, String packageName, Drawable appIcon) {
        this.appName = appName;
        this.packageName = packageName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
