// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.PointBean, a screen point kept in an action's detail (stored as JSON with Gson, which fills the fields).
package com.xiaoyi.intentsdklibrary.Bean;

public class PointBean {
    private int x;
    private int y;
}
