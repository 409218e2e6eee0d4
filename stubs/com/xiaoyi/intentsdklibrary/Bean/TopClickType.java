// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.TopClickType, the buttons and states of the floating pause bar.
package com.xiaoyi.intentsdklibrary.Bean;

public enum TopClickType {
    SHOW, PAUSE, RESUME, EXIT
}
