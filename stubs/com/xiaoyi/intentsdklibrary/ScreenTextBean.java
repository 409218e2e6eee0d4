// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// ScreenTextBean, the EventBus event the accessibility service posts when text on the screen changes.
package com.xiaoyi.intentsdklibrary;

public class ScreenTextBean {
    private String packageName;
    private String text;

    public ScreenTextBean(String packageName, String text) {
        this.packageName = packageName;
        this.text = text;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getText() {
        return text;
    }
}
