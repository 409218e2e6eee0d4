// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// PathViewBean, the EventBus event posted with the path of a performed gesture (screen coordinates).
package com.xiaoyi.intentsdklibrary;

import android.graphics.Path;

public class PathViewBean {
    private Path path;

    public PathViewBean(Path path) {
        this.path = path;
    }

    public Path getPath() {
        return path;
    }
}
