// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.NowActivityNameBean, the EventBus event the accessibility service posts when the foreground window changes.
package com.xiaoyi.intentsdklibrary.Bean;

public class NowActivityNameBean {
    private String packageName;
    private String activityName;

    public NowActivityNameBean(String packageName, String activityName) {
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
