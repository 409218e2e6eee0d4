// Stand-in for the vendor library com.youyi.yyviewsdklibrary (not served by any registry):
// AppBean, an installed app picked in YYSDK.choseAPP.
package com.youyi.yyviewsdklibrary.Bean;

import android.graphics.drawable.Drawable;

public class AppBean {
    private final String appName;
    private final Drawable appIcon;

    public AppBean(String appName, Drawable appIcon) {
        this.appName = appName;
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }
}
