// Stand-in for the vendor library com.xiaoyi.intentsdklibrary (not served by any registry):
// Bean.TopClickTypeBean, the EventBus event that drives the floating pause bar.
package com.xiaoyi.intentsdklibrary.Bean;

public class TopClickTypeBean {
    private TopClickType topClickType;
    private String msg;

    public TopClickTypeBean(TopClickType topClickType, String msg) {
        this.topClickType = topClickType;
        this.msg = msg;
    }

    public TopClickType getTopClickType() {
        return topClickType;
    }

    public String getMsg() {
        return msg;
    }
}
