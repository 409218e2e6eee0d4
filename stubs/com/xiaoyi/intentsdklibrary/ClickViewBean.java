// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// ClickViewBean, the EventBus event posted where a simulated tap happened (screen coordinates).
package com.xiaoyi.intentsdklibrary;

public class ClickViewBean {
    private int x;
    private int y;

    public ClickViewBean(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
