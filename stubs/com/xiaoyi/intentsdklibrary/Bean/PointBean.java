// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.PointBean, a screen point kept in an action's detail (stored as JSON with Gson).
package com.xiaoyi.intentsdklibrary.Bean;

public class PointBean {
    private int x;
    private int y;

    public PointBean(int x, int y) {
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
