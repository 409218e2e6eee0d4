package com.drarovia.slsmartshake.Bean;

/**
 * EventBus notice that a floating view's setting changed; viewName names the view
 * ("menuViewBig", "menuViewAlph", "actionView").
 */
public class ChangViewBean {
    private String viewName;

    public ChangViewBean(String viewName) {
        this.viewName = viewName;
    }

    public String getViewName() {
        return viewName;
    }
}
