// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.ViewBean, an on-screen view read from an accessibility node (picked in NoteInfoViewSDK.chose).
package com.xiaoyi.intentsdklibrary.Bean;

import android.graphics.Rect;

public class ViewBean {
    private String className;
    private String viewId;
    private String text;
    private String description;
    private Rect rect;

    public ViewBean(String className, String viewId, String text, String description, Rect rect) {
        this.className = className;
        this.viewId = viewId;
        this.text = text;
        this.description = description;
        this.rect = rect;
    }

    public String getClassName() {
        return className;
    }

    public String getViewId() {
        return viewId;
    }

    public String getText() {
        return text;
    }

    public String getDescription() {
        return description;
    }

    public Rect getRect() {
        return rect;
    }
}
